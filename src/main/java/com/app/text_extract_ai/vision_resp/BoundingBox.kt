/*
 * Corners of a Vision text element, read from the vertices array.
 */
package com.app.text_extract_ai.vision_resp

import com.google.gson.annotations.SerializedName

data class BoundingBox(
    @SerializedName("vertices")
    val vertices: List<Vertice>
)
