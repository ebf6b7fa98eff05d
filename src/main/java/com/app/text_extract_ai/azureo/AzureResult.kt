package com.app.text_extract_ai.azureo

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson gets a no-arg constructor and absent keys keep these
 * defaults; an answer without a read result leaves readResult null.
 */
data class AzureResult(

    @SerializedName("captionResult")
    var captionResult: CaptionResult?  = CaptionResult(),

    @SerializedName("readResult")
    var readResult: ReadResult? = null,

    @SerializedName("modelVersion")
    var modelVersion: String? = null,

    @SerializedName("metadata")
    var metadata: Metadata? = Metadata()
)
