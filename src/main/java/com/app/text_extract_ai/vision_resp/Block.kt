/*
 * A Vision text block: its bounding box and the paragraphs inside it.
 */
package com.app.text_extract_ai.vision_resp

import com.google.gson.annotations.SerializedName

data class Block(
    @SerializedName("boundingBox")
    val boundingBox: BoundingBox,
    @SerializedName("paragraphs")
    val paragraphs: List<Paragraph>
)
