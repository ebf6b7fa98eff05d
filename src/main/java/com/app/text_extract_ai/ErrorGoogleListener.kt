/*
 * Forwards success unchanged and answers an error by calling extractTextGoogleVision with the
 * stored bitmap and key. The wrapped listener is passed directly, so this class adds no further
 * retry.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.listener.ImageProcessListener

internal class ErrorGoogleListener(
    private val listener: ImageProcessListener,
    private val context: Activity,
    private val bitmap: Bitmap,
    private val googleExtractionApiKey: String
) : ImageProcessListener {
    override fun onProcessingError(error: String) {
        // The incoming error text is discarded, and only Vision's outcome reaches the listener.
        TextExtractorAi.extractTextGoogleVision(
            context, bitmap,
            googleExtractionApiKey, listener
        )
    }

    override fun onProcessingSuccess(extractedData: ExtractedData) {
        listener.onProcessingSuccess(extractedData)
    }
}
