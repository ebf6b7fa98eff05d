/*
 * Width and height stay null whenever Gson finds no matching key.
 */
package com.app.text_extract_ai.azureo

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("width")
    var width: Int? = null,

    @SerializedName("height")
    var height: Int? = null
)
