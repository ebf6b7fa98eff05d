/*
 * Passes success straight through. An error triggers extractTextML on the stored bitmap and
 * textLanguage, with the wrapped listener receiving that call's outcome directly.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener

internal class ProcessErrorRetryListener(
    private val listener: ImageProcessListener,
    private val context: Activity,
    private val bitmap: Bitmap,
    private val textLanguage: RecognitionTextLanguage
) : ImageProcessListener {
    override fun onProcessingError(error: String) {
        // The error message is neither logged nor forwarded; only the ML result is reported.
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
