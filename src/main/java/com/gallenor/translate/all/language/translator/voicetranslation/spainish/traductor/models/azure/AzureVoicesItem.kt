/*
 * Gson model of one voice-list entry, mapping each JSON key to a same-named String property.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure

import com.google.gson.annotations.SerializedName

data class AzureVoicesItem(
    @SerializedName("DisplayName")
    val DisplayName: String,
    @SerializedName("Gender")
    val Gender: String,
    @SerializedName("LocalName")
    val LocalName: String,
    @SerializedName("Locale")
    val Locale: String,
    @SerializedName("Name")
    val Name: String,
    @SerializedName("SampleRateHertz")
    val SampleRateHertz: String,
    @SerializedName("ShortName")
    val ShortName: String,
    @SerializedName("Status")
    val Status: String,
    @SerializedName("VoiceType")
    val VoiceType: String
)
