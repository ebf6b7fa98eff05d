/*
 * A word within a paragraph: its box, property and the symbols making it up.
 */
package com.app.text_extract_ai.vision_resp

import com.google.gson.annotations.SerializedName

data class Word(
    @SerializedName("boundingBox")
    val boundingBox: BoundingBox,
    @SerializedName("property")
    val property: Property,
    @SerializedName("symbols")
    val symbols: List<Symbol>
)
