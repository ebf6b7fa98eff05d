package com.app.text_extract_ai.translation_response

import com.google.gson.annotations.SerializedName

/** Google Cloud Translation v2 reply: {"data": {"translations": [{"translatedText": ...}]}}. */
data class Root(
    @SerializedName("data")
    val data: Data?
)
