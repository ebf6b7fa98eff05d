package com.app.text_extract_ai.listener

import com.app.text_extract_ai.ExtractedData

/** Outcome of one text extraction: exactly one of the two is called. */
interface ImageProcessListener {
    fun onProcessingError(error: String)

    fun onProcessingSuccess(extractedData: ExtractedData)
}
