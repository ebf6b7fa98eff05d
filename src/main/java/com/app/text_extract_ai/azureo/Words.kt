package com.app.text_extract_ai.azureo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * One word of an Azure read result: its text, polygon (x,y pairs), confidence and span in the
 * result's content.
 */
data class Words(

    @SerializedName("content")
    var content: String? = null,

    @SerializedName("boundingBox")
    var boundingBox: ArrayList<Int> = arrayListOf(),

    @SerializedName("confidence")
    var confidence: Double? = null,

    @SerializedName("span")
    var span: Span? = null
)
