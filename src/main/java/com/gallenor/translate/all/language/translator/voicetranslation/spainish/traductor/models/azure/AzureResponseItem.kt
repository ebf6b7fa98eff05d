/*
 * Gson model of one response entry, pairing the detected source language with translations held as
 * untyped objects.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure

import com.google.gson.annotations.SerializedName

data class AzureResponseItem(
    @SerializedName("detectedLanguage")
    val detectedLanguage: DetectedLanguage,
    @SerializedName("translations")
    val translations: List<Any>
)
