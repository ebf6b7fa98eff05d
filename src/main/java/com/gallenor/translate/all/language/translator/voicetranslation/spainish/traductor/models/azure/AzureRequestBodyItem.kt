/*
 * Holds one text string for a Gson-built request body, sent under the JSON key "Text".
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure

import com.google.gson.annotations.SerializedName

data class AzureRequestBodyItem(
    @SerializedName("Text")
    val Text: String
)
