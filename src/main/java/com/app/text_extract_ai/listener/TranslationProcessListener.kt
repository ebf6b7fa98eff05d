package com.app.text_extract_ai.listener

import com.app.text_extract_ai.data_objs.TextContent

/** Outcome of translating one TextContent with one service. */
interface TranslationProcessListener {
    fun onProcessingError(translatedText: TextContent, error: String)

    fun onProcessingSuccess(translatedText: TextContent)
}
