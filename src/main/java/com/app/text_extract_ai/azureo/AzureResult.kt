package com.app.text_extract_ai.azureo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson gets a no-arg constructor and absent keys keep these
 * defaults.
 */
data class AzureResult(

    @SerializedName("captionResult")
    var captionResult: CaptionResult?  = CaptionResult(),

    @SerializedName("readResult")
    var readResult: ReadResult? = ReadResult(),

    @SerializedName("modelVersion")
    var modelVersion: String? = null,

    @SerializedName("metadata")
    var metadata: Metadata? = Metadata()
)
