/*
 * A language code Vision detected; confidence is null when the reply omits it.
 */
package com.app.text_extract_ai.vision_resp

import com.google.gson.annotations.SerializedName

data class DetectedLanguage(
    @SerializedName("languageCode")
    val languageCode: String,
    @SerializedName("confidence")
    val confidence: Double?
)
