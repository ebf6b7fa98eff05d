package com.app.text_extract_ai.listener

import com.app.text_extract_ai.data_objs.TextContent

/** Outcome of TextTranslatorAi.requestTextTranslation: the items translated so far, or an error. */
interface TranslationResultsListener {
    fun onProcessingError(error: String)

    fun onProcessingSuccess(resultedList: MutableList<TextContent>)
}
