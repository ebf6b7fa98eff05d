/*
 * Gson fills this from the readResult object: the full content text, its string index type, a
 * model version and a pages list.
 */
package com.app.text_extract_ai.azureo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Pages defaults to an empty list when the key is absent.
 */
data class ReadResult(

    @SerializedName("stringIndexType")
    var stringIndexType: String? = null,

    @SerializedName("content")
    var content: String? = null,

    @SerializedName("pages")
    var pages: ArrayList<Pages> = arrayListOf(),

    @SerializedName("modelVersion")
    var modelVersion: String? = null
)
