/*
 * Gson model of a detected language code with its confidence score as a Double.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure

import com.google.gson.annotations.SerializedName

data class DetectedLanguage(
    @SerializedName("language")
    val language: String,
    @SerializedName("score")
    val score: Double
)
