package com.app.text_extract_ai.vision_resp

import com.google.gson.annotations.SerializedName

/** Google Vision's DOCUMENT_TEXT_DETECTION result: pages and the whole text. */
data class FullTextAnnotation(
    @SerializedName("pages")
    val pages: List<Page>,
    @SerializedName("text")
    val text: String
)
