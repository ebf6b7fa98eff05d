package com.app.text_extract_ai.vision_resp

import com.google.gson.annotations.SerializedName

/** One page of a FullTextAnnotation; property is absent when no language was detected. */
data class Page(
    @SerializedName("property")
    val property: Property?,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("blocks")
    val blocks: List<Block>
)
