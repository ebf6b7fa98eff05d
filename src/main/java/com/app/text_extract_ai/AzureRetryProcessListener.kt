/*
 * Passes success through unchanged. On an error it uploads the bitmap again with
 * ImageUploader.getAzureImageUrl, and AzureRetryUploadListener then runs extractTextAzure on the
 * returned bytes, with AzureRetryListener falling back to extractTextML. The error argument is
 * ignored, so each error reported to this instance starts one fresh upload.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener

internal class AzureRetryProcessListener(
    private val listener: ImageProcessListener,
    private val context: Activity,
    private val bitmap: Bitmap,
    private val azureFolderName: String,
    private val serverImageQuality: Int,
    private val azureApiEndPoint: String?,
    private val azureExtractionApiKey: String,
    private val textLanguage: RecognitionTextLanguage
) : ImageProcessListener {
    override fun onProcessingError(error: String) {
        // azureFolderName and serverImageQuality are passed on untouched; how they are used is up
        // to ImageUploader.
        ImageUploader.getAzureImageUrl(
            context, bitmap, azureFolderName,
            serverImageQuality,
            AzureRetryUploadListener(
                azureApiEndPoint,
                context,
                azureExtractionApiKey,
                listener,
                bitmap,
                textLanguage
            )
        )
    }

    override fun onProcessingSuccess(extractedData: ExtractedData) {
        listener.onProcessingSuccess(extractedData)
    }
}
