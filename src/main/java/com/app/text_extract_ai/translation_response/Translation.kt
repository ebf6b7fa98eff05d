/*
 * One entry of Data.translations, holding the translated text from JSON.
 */
package com.app.text_extract_ai.translation_response

import com.google.gson.annotations.SerializedName

data class Translation(
    @SerializedName("translatedText")
    val translatedText: String
)
