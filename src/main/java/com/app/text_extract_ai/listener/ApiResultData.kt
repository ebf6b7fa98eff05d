package com.app.text_extract_ai.listener

/** Outcome of one Azure Translator call. */
interface ApiResultData {
    fun getApiTranslatedText(result: String)

    fun errorMessage(message: String)
}
