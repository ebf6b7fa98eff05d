/*
 * Handles the result of a first extraction attempt. On an error, or on a success with empty
 * content, it starts another extraction through TextExtractorAi, and point2 picks the order of the
 * engines. When point2 is "google", extractTextGoogleVision runs next and extractTextML follows
 * it; any other value runs extractTextML first and extractTextGoogleVision after it. Every chained
 * listener is given the wrapped listener, which receives the final outcome.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener

internal class AzureProcessListener(
    private val point2: String,
    private val context: Activity,
    private val bitmap: Bitmap,
    private val googleExtractionApiKey: String,
    private val textLanguage: RecognitionTextLanguage,
    private val listener: ImageProcessListener
) : ImageProcessListener {
    override fun onProcessingError(error: String) {
        // The comparison is exact and case-sensitive, so any other value, including "Google",
        // takes the else branch to extractTextML.
        if (point2 == "google") {
            TextExtractorAi.showToaster(
                context,
                "point1 (azure error), point2 -> google (request)"
            )
            // If this Vision call fails, ErrorFallbackListener moves on to extractTextML and still
            // reports to the original listener.
            TextExtractorAi.extractTextGoogleVision(
                context, bitmap, googleExtractionApiKey,
                ErrorFallbackListener(
                    listener,
                    context, bitmap, textLanguage
                )
            )
        } else {
            TextExtractorAi.showToaster(
                context,
                "point1 (azure error), point2 (google error)-> ml (request)"
            )
            // If this ML call fails, ErrorGoogleListener tries extractTextGoogleVision.
            TextExtractorAi.extractTextML(
                context, bitmap, textLanguage = textLanguage,
                listener = ErrorGoogleListener(
                    listener,
                    context, bitmap, googleExtractionApiKey
                )
            )
        }
    }

    override fun onProcessingSuccess(extractedData: ExtractedData) {
        // Empty content is treated like a failure and keeps the same engine order, but no toast is
        // shown. MlFallbackListener and GoogleFallbackListener also re-check the next result for
        // emptiness.
        if (extractedData.content.isEmpty()) {
            if (point2 == "google") {
                TextExtractorAi.extractTextGoogleVision(
                    context, bitmap, googleExtractionApiKey,
                    MlFallbackListener(context, bitmap, textLanguage, listener)
                )
            } else {
                TextExtractorAi.extractTextML(
                    context, bitmap, textLanguage = textLanguage,
                    listener = GoogleFallbackListener(listener, context, bitmap, googleExtractionApiKey)
                )
            }
        } else {
            listener.onProcessingSuccess(extractedData)
        }
    }
}
