/*
 * Holds a caption's text and its confidence, and Gson leaves either null when its key is missing.
 */
package com.app.text_extract_ai.azureo

import com.google.gson.annotations.SerializedName

data class CaptionResult(

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("confidence")
    var confidence: Double? = null
)
