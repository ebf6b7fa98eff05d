package com.app.text_extract_ai.vision_resp

import com.google.gson.annotations.SerializedName

/** A box corner; Vision leaves out a coordinate that is 0. */
data class Vertice(
    @SerializedName("x")
    val x: Int = 0,
    @SerializedName("y")
    val y: Int = 0
)
