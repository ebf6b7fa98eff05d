/*
 * Gson maps a paragraph JSON object to its box, property and nested words.
 */
package com.app.text_extract_ai.vision_resp

import com.google.gson.annotations.SerializedName

data class Paragraph(
    @SerializedName("boundingBox")
    val boundingBox: BoundingBox,
    @SerializedName("property")
    val property: Property,
    @SerializedName("words")
    val words: List<Word>)
