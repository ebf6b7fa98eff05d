/*
 * Routes one image through Azure with fallbacks once an upload attempt finishes, acting as the
 * ImageUploadListener. An upload error skips Azure and runs one engine chosen by point2. A
 * successful upload with an endpoint and bytes goes to Azure through a wrapping listener that
 * switches to on-device ML extraction when Azure fails. The caller's listener receives the final
 * result from whichever engine ran last.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap
import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener
import com.app.text_extract_ai.listener.ImageUploadListener

class MlFallbackUploadListener(
    val context: Activity,
    val textLanguage: RecognitionTextLanguage?,
    val azureExtractionApiKey: String,
    val azureApiEndPoint: String?,
    val bitmap: Bitmap,
    val listener: ImageProcessListener,
    val point2: String,
    val googleExtractionApiKey: String
) : ImageUploadListener {
    /**
     * The upload error text is discarded. Only the value "google" selects Google Vision; any other
     * point2 value runs ML extraction.
     */
    override fun onUploadingError(error: String) {

        if (point2 == "google") {
            TextExtractorAi.extractTextGoogleVision(
                context = context, bitmap = bitmap, googleApiKey = googleExtractionApiKey,
                imageProcessListener = listener
            )
        } else {
            TextExtractorAi.extractTextML(
                context = context, bitmap = bitmap, textLanguage = textLanguage,
                listener = listener
            )
        }

    }

    override fun onUploadingSuccess(message: String, data: ByteArray) {
        if (azureApiEndPoint != null && data.isNotEmpty()) {
            // Azure failures fall back to ML regardless of point2, and the Azure error text is not
            // passed on.
            val azureFallbackListener: ImageProcessListener = object :
                ImageProcessListener {
                override fun onProcessingError(error: String) {
                    TextExtractorAi.extractTextML(
                        context = context,
                        bitmap = bitmap,
                        textLanguage = textLanguage,
                        listener = listener
                    )
                }

                override fun onProcessingSuccess(extractedData: ExtractedData) {
                    listener.onProcessingSuccess(extractedData)
                }

            }
            TextExtractorAi.extractTextAzure(
                context,
                data,
                azureExtractionApiKey,
                azureApiEndPoint,
                azureFallbackListener
            )
        } else {
            // A null endpoint or empty upload data skips Azure and goes straight to ML, also
            // ignoring point2.
            TextExtractorAi.extractTextML(
                context = context, bitmap = bitmap, textLanguage = textLanguage,
                listener = listener
            )
        }


    }
}
