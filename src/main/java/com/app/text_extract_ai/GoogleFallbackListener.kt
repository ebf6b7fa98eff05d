/*
 * Accepts a result only when it has at least one page and the first page has at least one
 * paragraph. Otherwise, and on any error, it runs extractTextGoogleVision, and the wrapped
 * listener takes that result as it is.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.listener.ImageProcessListener

internal class GoogleFallbackListener(
    private val listener: ImageProcessListener,
    private val context: Activity,
    private val bitmap: Bitmap,
    private val googleExtractionApiKey: String
) : ImageProcessListener {
    override fun onProcessingError(error: String) {
        TextExtractorAi.extractTextGoogleVision(
            context, bitmap,
            googleExtractionApiKey, listener
        )
    }

    override fun onProcessingSuccess(extractedData: ExtractedData) {
        // Only pages[0] is inspected. For example, paragraph counts of [0, 3] across two pages
        // still fall back to Vision even though the second page has text.
        if (extractedData.pages.size > 0) {
            if (extractedData.pages[0].paras.size > 0) {
                listener.onProcessingSuccess(extractedData)
            } else {
                TextExtractorAi.extractTextGoogleVision(
                    context, bitmap,
                    googleExtractionApiKey, listener
                )
            }
        } else {
            // A result with no pages at all is handled the same as an empty first page.
            TextExtractorAi.extractTextGoogleVision(
                context, bitmap,
                googleExtractionApiKey, listener
            )
        }
    }
}
