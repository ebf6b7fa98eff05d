package com.app.text_extract_ai

import android.app.Activity
import com.app.text_extract_ai.listener.ImageProcessListener
import com.app.text_extract_ai.listener.ImageUploadListener

/**
 * Upload-stage listener with no fallback, so every failure reaches listener.
 */
class AzureUploadListener(
    val context: Activity,
    val listener: ImageProcessListener,
    val azureApiEndPoint: String?,
    val azureExtractionApiKey: String
) : ImageUploadListener {
    override fun onUploadingError(error: String) {
       listener.onProcessingError(error)
    }

    override fun onUploadingSuccess(message: String, data: ByteArray) {
        if (azureApiEndPoint != null && data.isNotEmpty()) {
            TextExtractorAi.extractTextAzure(
                context,
                data,
                azureExtractionApiKey,
                azureApiEndPoint,
                listener
            )
        } else {
            // A missing endpoint or empty data is reported through the same path as an upload
            // failure.
            onUploadingError("azure image uploading error")
        }
    }
}
