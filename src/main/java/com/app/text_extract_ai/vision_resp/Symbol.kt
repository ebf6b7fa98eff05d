/*
 * Smallest text unit, holding its text, its box and a property that may be null.
 */
package com.app.text_extract_ai.vision_resp

import com.google.gson.annotations.SerializedName

data class Symbol(
    @SerializedName("boundingBox")
    val boundingBox: BoundingBox,
    @SerializedName("property")
    var property: Property?=null,
    @SerializedName("text")
    val text: String
)
