/*
 * Cloud Translation reply's data object; translations is null when absent.
 */
package com.app.text_extract_ai.translation_response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("translations")
    val translations: List<Translation>?
)
