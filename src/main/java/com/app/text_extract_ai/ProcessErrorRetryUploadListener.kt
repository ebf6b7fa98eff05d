/*
 * Checks an upload outcome. When the endpoint is non-null and bytes were returned, it runs
 * extractTextAzure through ProcessErrorRetryListener, so an Azure error falls back to
 * extractTextML. Upload errors and the missing-endpoint or empty-data case go to the wrapped
 * listener as onProcessingError with fixed messages.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener
import com.app.text_extract_ai.listener.ImageUploadListener

internal class ProcessErrorRetryUploadListener(
    private val azureApiEndPoint: String?,
    private val context: Activity,
    private val azureExtractionApiKey: String,
    private val listener: ImageProcessListener,
    private val bitmap: Bitmap,
    private val textLanguage: RecognitionTextLanguage
) : ImageUploadListener {
    override fun onUploadingError(error: String) {
        // The uploader's own error text is dropped in favour of a fixed message.
        listener.onProcessingError("error in azure image upload")
    }

    override fun onUploadingSuccess(message: String, data: ByteArray) {
        // Both checks must pass. A size-0 data array with a valid endpoint is reported as an
        // endpoint error.
        if (azureApiEndPoint != null && !data.isEmpty()) {
            TextExtractorAi.extractTextAzure(
                context,
                data,
                azureExtractionApiKey,
                azureApiEndPoint,
                ProcessErrorRetryListener(listener, context, bitmap, textLanguage)
            )
        } else {
            listener.onProcessingError("error azure api end point")
        }
    }
}
