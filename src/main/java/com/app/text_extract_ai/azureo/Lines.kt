/*
 * Maps one line entry: its text content, a flat list of integers under boundingBox, and its spans.
 */
package com.app.text_extract_ai.azureo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Both lists default to empty, so an absent key gives an empty list rather than null.
 */
data class Lines(

    @SerializedName("content")
    var content: String? = null,

    @SerializedName("boundingBox")
    var boundingBox: ArrayList<Int> = arrayListOf(),

    @SerializedName("spans")
    var spans: ArrayList<Span> = arrayListOf()
)
