/*
 * Runs extractTextML whenever the previous step fails or succeeds with empty content, and forwards
 * non-empty results unchanged. The ML call reports directly to the wrapped listener.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener

internal class MlFallbackListener(
    private val context: Activity,
    private val bitmap: Bitmap,
    private val textLanguage: RecognitionTextLanguage,
    private val listener: ImageProcessListener
) : ImageProcessListener {
    override fun onProcessingError(error: String) {
        TextExtractorAi.extractTextML(
            context, bitmap, textLanguage = textLanguage,
            listener = listener
        )
    }

    override fun onProcessingSuccess(extractedData: ExtractedData) {
        // Emptiness here is judged by content, not by pages or paragraphs as in
        // GoogleFallbackListener. A result that has pages but an empty content string still goes
        // to ML.
        if (!extractedData.content.isEmpty()) {
            listener.onProcessingSuccess(extractedData)
        } else {
            TextExtractorAi.extractTextML(
                context, bitmap, textLanguage = textLanguage,
                listener = listener
            )
        }
    }
}
