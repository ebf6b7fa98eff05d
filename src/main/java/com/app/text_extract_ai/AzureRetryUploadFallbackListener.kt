/*
 * Reacts to an upload outcome. With a non-null endpoint and non-empty bytes it runs
 * extractTextAzure, wrapped in GoogleRetryListener so that an Azure error retries with
 * extractTextGoogleVision. In every other case it goes straight to extractTextGoogleVision, so on
 * each failing path Vision is the last engine tried.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.listener.ImageProcessListener
import com.app.text_extract_ai.listener.ImageUploadListener

internal class AzureRetryUploadFallbackListener(
    private val azureApiEndPoint: String?,
    private val context: Activity,
    private val azureExtractionApiKey: String,
    private val bitmap: Bitmap,
    private val googleExtractionApiKey: String,
    private val listener: ImageProcessListener
) : ImageUploadListener {
    override fun onUploadingError(error: String) {
        // An upload failure skips Azure entirely, and the Vision result, good or bad, goes
        // directly to the wrapped listener.
        TextExtractorAi.extractTextGoogleVision(
            context, bitmap,
            googleExtractionApiKey, listener
        )
    }

    override fun onUploadingSuccess(message: String, data: ByteArray) {
        // Both checks must pass. For example, a size-0 data array with a valid endpoint still goes
        // to Vision, because empty bytes count as a failed upload.
        if (azureApiEndPoint != null && !data.isEmpty()) {
            TextExtractorAi.extractTextAzure(
                context,
                data,
                azureExtractionApiKey,
                azureApiEndPoint,
                GoogleRetryListener(listener, context, bitmap, googleExtractionApiKey)
            )
        } else {
            TextExtractorAi.extractTextGoogleVision(
                context, bitmap,
                googleExtractionApiKey, listener
            )
        }
    }
}
