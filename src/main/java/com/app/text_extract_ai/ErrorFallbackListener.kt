/*
 * Forwards success unchanged and answers any error by running extractTextML on the stored bitmap
 * and textLanguage. The ML outcome goes to the wrapped listener with no further fallback from this
 * class.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener

internal class ErrorFallbackListener(
    private val listener: ImageProcessListener,
    private val context: Activity,
    private val bitmap: Bitmap,
    private val textLanguage: RecognitionTextLanguage
) : ImageProcessListener {
    override fun onProcessingError(error: String) {
        // In AzureProcessListener this is the step reached after the Vision attempt fails.
        TextExtractorAi.extractTextML(
            context, bitmap, textLanguage = textLanguage,
            listener = listener
        )
    }

    override fun onProcessingSuccess(extractedData: ExtractedData) {
        listener.onProcessingSuccess(extractedData)
    }
}
