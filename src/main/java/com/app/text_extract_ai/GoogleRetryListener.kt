/*
 * Forwards success to the wrapped listener. On an error it tries extractTextGoogleVision once, and
 * that call reports straight to the wrapped listener, so this class retries no further.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.listener.ImageProcessListener

internal class GoogleRetryListener(
    private val listener: ImageProcessListener,
    private val context: Activity,
    private val bitmap: Bitmap,
    private val googleExtractionApiKey: String
) : ImageProcessListener {
    override fun onProcessingError(error: String) {
        TextExtractorAi.extractTextGoogleVision(
            context, bitmap,
            googleExtractionApiKey,
            listener
        )
    }

    override fun onProcessingSuccess(extractedData: ExtractedData) {
        listener.onProcessingSuccess(extractedData)
    }
}
