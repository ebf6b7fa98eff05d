/*
 * Wraps a caller's listener so that an extraction that errors or comes back empty is retried once
 * with Google Vision on the same bitmap and key, while a usable result passes straight through.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap
import com.app.text_extract_ai.listener.ImageProcessListener

class GoogleFallbackProcessListener(
    private var listener: ImageProcessListener,
    private var context: Activity,
    private var bitmap: Bitmap,
    private var googleExtractionApiKey: String
):ImageProcessListener {

    override fun onProcessingError(error: String) {
        // The error text is dropped, and the caller's listener is handed on, so Google Vision's
        // outcome reaches it directly.
        TextExtractorAi.extractTextGoogleVision(context,bitmap,googleExtractionApiKey,listener)
    }

    override fun onProcessingSuccess(extractedData: ExtractedData) {
        // A result counts only if its first page has at least one para; one page with zero paras
        // is retried just like zero pages.
        if (extractedData.pages.size > 0) {
            if (extractedData.pages[0].paras.size > 0) {
                listener.onProcessingSuccess(extractedData)
            } else {
                TextExtractorAi.extractTextGoogleVision(context, bitmap,
                    googleExtractionApiKey, listener)
            }
        }  else {
            TextExtractorAi.extractTextGoogleVision(context, bitmap,
                googleExtractionApiKey, listener)
        }
    }
}
