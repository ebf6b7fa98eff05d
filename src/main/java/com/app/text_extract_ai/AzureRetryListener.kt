/*
 * Passes success straight through. On an error it reruns recognition with extractTextML on the
 * same bitmap and textLanguage, handing the wrapped listener in directly.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener

internal class AzureRetryListener(
    private val listener: ImageProcessListener,
    private val context: Activity,
    private val bitmap: Bitmap,
    private val textLanguage: RecognitionTextLanguage
) : ImageProcessListener {
    override fun onProcessingError(error: String) {
        // The error text is dropped, so only the ML call's own outcome reaches the listener.
        TextExtractorAi.extractTextML(
            context,
            bitmap,
            textLanguage = textLanguage,
            listener = listener
        )
    }

    override fun onProcessingSuccess(extractedData: ExtractedData) {
        listener.onProcessingSuccess(extractedData)
    }
}
