/*
 * Turns an upload outcome into a processing outcome. With a non-null endpoint and non-empty bytes
 * it runs extractTextAzure through AzureRetryListener, so an Azure error falls back to
 * extractTextML. Otherwise it reports onProcessingError to the wrapped listener.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener
import com.app.text_extract_ai.listener.ImageUploadListener

internal class AzureRetryUploadListener(
    private val azureApiEndPoint: String?,
    private val context: Activity,
    private val azureExtractionApiKey: String,
    private val listener: ImageProcessListener,
    private val bitmap: Bitmap,
    private val textLanguage: RecognitionTextLanguage
) : ImageUploadListener {
    override fun onUploadingError(error: String) {
        // The uploader's own error text is replaced by a fixed message and is not passed on.
        listener.onProcessingError("error in azure image upload")
    }

    override fun onUploadingSuccess(message: String, data: ByteArray) {
        // Empty data fails this check, so a size-0 array with a valid endpoint is reported with
        // the endpoint message.
        if (azureApiEndPoint != null && !data.isEmpty()) {
            TextExtractorAi.extractTextAzure(
                context,
                data,
                azureExtractionApiKey,
                azureApiEndPoint,
                AzureRetryListener(listener, context, bitmap, textLanguage)
            )
        } else {
            listener.onProcessingError("error azure api end point")
        }
    }
}
