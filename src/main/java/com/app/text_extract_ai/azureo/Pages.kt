/*
 * Maps one entry of a pages array: height, width, angle and page number as nullable numbers, plus
 * lists of words, spans and lines.
 */
package com.app.text_extract_ai.azureo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The three lists default to empty, so absent keys give empty lists rather than null.
 */
data class Pages(

    @SerializedName("height")
    var height: Int? = null,

    @SerializedName("width")
    var width: Int? = null,

    @SerializedName("angle")
    var angle: Double? = null,

    @SerializedName("pageNumber")
    var pageNumber: Int? = null,

    @SerializedName("words")
    var words: ArrayList<Words> = arrayListOf(),

    @SerializedName("spans")
    var spans: ArrayList<Span> = arrayListOf(),

    @SerializedName("lines")
    var lines: ArrayList<Lines> = arrayListOf()
)
