/*
 * Wraps a caller's listener so that a failed extraction is retried with the ML extractor on the
 * same bitmap and language, while any success, even with no pages, passes straight through.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap
import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener

class MlFallbackProcessListener(
    private var listener: ImageProcessListener,
    private var context: Activity,
    private var bitmap: Bitmap,
    private var textLanguage: RecognitionTextLanguage?
): ImageProcessListener {

    override fun onProcessingError(error: String) {
        // The error text is dropped; the ML outcome goes to the caller's listener.
        TextExtractorAi.extractTextML(context,bitmap,textLanguage = textLanguage,listener = listener)
    }

    override fun onProcessingSuccess(extractedData: ExtractedData) {
        listener.onProcessingSuccess(extractedData)
    }
}
