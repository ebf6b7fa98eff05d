/*
 * Sends the outcome of a text extraction on to the caller's listener, starting another Google
 * Vision or Azure attempt when that outcome is an error or holds no text. The point2 value picks
 * the route, and only "google" and "azure" are acted on. The retries are chained through nested
 * anonymous listeners and the AzureRetry listener classes. Each of these gets the same bitmap and
 * keys and is handed the caller's listener.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap

import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener
import com.app.text_extract_ai.listener.ImageUploadListener

class TextExtractionRequestListener(
    private val listener: ImageProcessListener,
    private val point2: String,
    private val context: Activity,
    private val bitmap: Bitmap,
    private val googleExtractionApiKey: String,
    private val azureFolderName: String,
    private val serverImageQuality: Int,
    private val azureApiEndPoint: String?,
    private val azureExtractionApiKey: String,
    private val textLanguage: RecognitionTextLanguage
) :
    ImageProcessListener {
    /**
     * On failure, "google" runs Google Vision again and passes its outcome to an
     * AzureRetryProcessListener, while "azure" first uploads the bitmap through ImageUploader. For
     * any other point2 value nothing runs, so listener gets no callback.
     */
    override fun onProcessingError(error: String) {
        if (point2 == "google") {
            TextExtractorAi.extractTextGoogleVision(
                context, bitmap, googleExtractionApiKey,
                AzureRetryProcessListener(
                    listener, context, bitmap, azureFolderName, serverImageQuality, azureApiEndPoint,
                    azureExtractionApiKey, textLanguage
                )
            )
        } else if (point2 == "azure") {
            ImageUploader.getAzureImageUrl(
                context, bitmap, azureFolderName, serverImageQuality,
                AzureRetryUploadFallbackListener(
                    azureApiEndPoint, context, azureExtractionApiKey, bitmap,
                    googleExtractionApiKey, listener
                )
            )
        }
    }

    override fun onProcessingSuccess(extractedData: ExtractedData) {
        // A result counts as text only when the first page has at least one paragraph. The size
        // check on pages runs first, so pages[0] is never read from an empty list. A single page
        // with zero paragraphs still falls through to the retries.
        if (extractedData.pages.size > 0 && extractedData.pages[0].paras.size > 0) {
            listener.onProcessingSuccess(extractedData)
        } else if (point2 == "google") {
            // A second Google Vision attempt: its success goes to listener even if it is empty,
            // and its error moves on to an Azure upload.
            val extractionFallbackListener: ImageProcessListener = object : ImageProcessListener {
                override fun onProcessingError(error: String) {
                    ImageUploader.getAzureImageUrl(
                        context, bitmap, azureFolderName, serverImageQuality,
                        AzureRetryUploadListener(
                            azureApiEndPoint, context,
                            azureExtractionApiKey, listener, bitmap, textLanguage
                        )
                    )
                }

                override fun onProcessingSuccess(extractedData: ExtractedData) {
                    listener.onProcessingSuccess(extractedData)
                }

            }
            TextExtractorAi.extractTextGoogleVision(context, bitmap, googleExtractionApiKey, extractionFallbackListener)
        } else if (point2 == "azure") {
            // The Azure path needs the image uploaded first. An upload error falls back to Google
            // Vision, which reports directly to listener.
            ImageUploader.getAzureImageUrl(
                context, bitmap, azureFolderName, serverImageQuality,
                object : ImageUploadListener {
                    override fun onUploadingError(error: String) {
                        TextExtractorAi.extractTextGoogleVision(
                            context, bitmap, googleExtractionApiKey,
                            listener
                        )
                    }

                     override fun onUploadingSuccess(message: String, data:ByteArray) {
                        // Azure extraction runs only with an endpoint and non-empty uploaded
                        // bytes. For example, a null endpoint or zero-length data skips straight
                        // to Google Vision.
                        if (azureApiEndPoint != null && data.isNotEmpty()) {
                            TextExtractorAi.extractTextAzure(
                                context,
                                data, azureExtractionApiKey, azureApiEndPoint, object : ImageProcessListener {
                                    // An Azure failure gets one Google Vision try, and that try's
                                    // outcome, error or success, goes unchanged to listener.
                                    override fun onProcessingError(error: String) {
                                        TextExtractorAi.extractTextGoogleVision(
                                            context, bitmap, googleExtractionApiKey, listener
                                        )
                                    }

                                    override fun onProcessingSuccess(extractedData: ExtractedData) {
                                        listener.onProcessingSuccess(extractedData)
                                    }
                                }
                            )
                        } else {
                            TextExtractorAi.extractTextGoogleVision(
                                context, bitmap, googleExtractionApiKey, listener
                            )
                        }
                    }
                })
        }
    }

}
