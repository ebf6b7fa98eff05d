/*
 * Decides what to try after the extraction this listener is attached to errors or comes back
 * empty, steering by point2. On error, "ml" runs the ML extractor first, "azure" uploads the
 * bitmap for Azure, and any other value runs ML and then, if ML errors, Azure. An empty result is
 * handled with the same first choice as an error but with its own follow-up steps. Azure is never
 * called without an upload first, and a failed upload, a null azureApiEndPoint or an empty
 * uploaded byte array skip Azure. A result counts as usable only when its first page has at least
 * one para.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap
import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener
import com.app.text_extract_ai.listener.ImageUploadListener

/**
 * point2 picks the route. azureFolderName and serverImageQuality are handed to each upload call
 * and to AzureFallbackListener. googleExtractionApiKey is used for Google Vision calls and is also
 * handed to MlFallbackUploadListener.
 */
class RequestTextExtractionListener(
    private var listener: ImageProcessListener,
    private var point2: String,
    private var context: Activity,
    private var bitmap: Bitmap,
    private var textLanguage: RecognitionTextLanguage?,
    private var azureFolderName: String,
    private var serverImageQuality: Int,
    private var azureApiEndPoint: String?,
    private var azureExtractionApiKey: String,
    private var googleExtractionApiKey: String

): ImageProcessListener {
    /**
     * The incoming error text is not used; only point2 decides the next step.
     */
    override fun onProcessingError(error: String) {

        // The comparisons are exact and case-sensitive, so a value such as "ML" falls through to
        // the last branch.
        if (point2 == "ml") {
            TextExtractorAi.showToaster(context,"point1 (google error), point2 -> ml (request)")
            // AzureFallbackListener also gets the Azure settings, so an ML failure can continue on to
            // Azure.
            TextExtractorAi.extractTextML(context,bitmap,textLanguage = textLanguage,
                listener = AzureFallbackListener(
                    context,
                    listener,
                    bitmap,
                    azureFolderName,
                    serverImageQuality,
                    azureApiEndPoint,
                    azureExtractionApiKey
                )

            )
        } else if (point2 == "azure") {
            TextExtractorAi.showToaster(context,"point1 (google error), point2 -> azure (request)")

            // Azure works on an uploaded image, so the bitmap is uploaded first.
            // MlFallbackUploadListener gets the Google key and point2 for its own fallbacks.
            ImageUploader.getAzureImageUrl(context,bitmap,azureFolderName,serverImageQuality,
                MlFallbackUploadListener(
                    context,
                    textLanguage,
                    azureExtractionApiKey,
                    azureApiEndPoint,
                    bitmap,
                    listener,
                    point2,
                    googleExtractionApiKey
                )
            )
        } else {
            // Any point2 other than "ml" or "azure" ends up here, with a fixed order: ML first,
            // then Azure.
            TextExtractorAi.showToaster(context,"point1 (google error), points error -> ml (request)")

            // The anonymous listener closes over this object's fields, so the Azure step after it
            // reuses the same bitmap and settings.
            TextExtractorAi.extractTextML(
                context,
                bitmap,
                textLanguage = textLanguage,
                listener = object : ImageProcessListener {
                    // Only an ML error moves on to Azure. An ML success is accepted here even if
                    // it holds no pages, unlike the check in onProcessingSuccess.
                    override fun onProcessingError(error: String) {
                        TextExtractorAi.showToaster(context,"point1 (google error), point2 (points error ml) -> azure (request)")

                        // AzureUploadListener gets the endpoint, the Azure key and the caller's
                        // listener, but neither the Google key nor point2.
                        ImageUploader.getAzureImageUrl(context,
                            bitmap, azureFolderName, serverImageQuality,
                            AzureUploadListener(
                                azureApiEndPoint,
                                context,
                                azureExtractionApiKey,
                                listener
                            )
                        )
                    }

                    override fun onProcessingSuccess(extractedData: ExtractedData) {
                        listener.onProcessingSuccess(extractedData)
                    }
                })
        }
    }

    /**
     * A usable result is passed on; otherwise point2 picks the next step, much as in
     * onProcessingError.
     */
    override fun onProcessingSuccess(extractedData: ExtractedData) {
        // The && short-circuits, so pages[0] is read only when pages is non-empty; for example,
        // one page with zero paras goes to the fallback branch just as zero pages does.
        if (extractedData.pages.size > 0 && extractedData.pages[0].paras.size > 0) {
            listener.onProcessingSuccess(extractedData)
        } else {
            // On this route ML runs first, and the bitmap is uploaded for Azure only if ML errors
            // or is also empty.
            if (point2 == "ml") {
                TextExtractorAi.showToaster(context,"point1 (google empty), point2 -> ml (request)")

                // This listener and the upload listeners inside it close over the fields, so the
                // later steps reuse the same bitmap, language and keys.
                TextExtractorAi.extractTextML(context, bitmap,
                    textLanguage = textLanguage, listener = object : ImageProcessListener {
                        // An ML error goes straight to the upload; its text is not used.
                        override fun onProcessingError(error: String) {
                            // getAzureImageUrl reports back either an error or the uploaded image
                            // bytes, and the next step depends on which.
                            ImageUploader.getAzureImageUrl(context,
                                bitmap, azureFolderName, serverImageQuality,
                                object : ImageUploadListener {
                                    // A failed upload skips Azure, and the chain ends with a
                                    // direct extraction reported to the caller's listener.
                                    override fun onUploadingError(error: String) {
                                        if (point2 == "google") {
                                            TextExtractorAi.extractTextGoogleVision(context,
                                                bitmap,
                                                googleExtractionApiKey,
                                                listener
                                            )
                                        } else {
                                            TextExtractorAi.extractTextML(context, bitmap,
                                                textLanguage = textLanguage, listener = listener
                                            )
                                        }
                                    }

                                    // message is not used; only imageData and the endpoint decide
                                    // whether Azure can run.
                                    override fun onUploadingSuccess(
                                        message: String,
                                        imageData: ByteArray
                                    ) {
                                        // Azure needs both a non-null endpoint and at least one
                                        // byte, so a zero-length imageData skips Azure even when
                                        // an endpoint is set.
                                        if (azureApiEndPoint == null || imageData.isEmpty()) {
                                            if (point2 == "google") {
                                                TextExtractorAi.extractTextGoogleVision(
                                                    context,
                                                    bitmap,
                                                    googleExtractionApiKey,
                                                    listener
                                                )
                                            } else {
                                                TextExtractorAi.extractTextML(context, bitmap,
                                                    textLanguage = textLanguage, listener = listener
                                                )
                                            }
                                        } else {
                                            // The !! holds because the null case took the branch
                                            // above. Azure's outcome goes straight to the caller's
                                            // listener, with no para check.
                                            TextExtractorAi.extractTextAzure(context,
                                                imageData, azureExtractionApiKey,
                                                azureApiEndPoint!!, listener)
                                        }
                                    }
                                }
                            )
                        }

                        // An ML success must pass the same first-page para rule before it is
                        // accepted.
                        override fun onProcessingSuccess(extractedData: ExtractedData) {
                            // For example, ML returning two pages whose first page has no paras
                            // still counts as empty and leads to the upload.
                            if ((extractedData.pages.size > 0) && (extractedData.pages[0].paras.size > 0)) {
                                listener.onProcessingSuccess(extractedData)
                            } else {
                                // An empty ML result leads to the same upload and Azure steps as
                                // an ML error.
                                ImageUploader.getAzureImageUrl(context,
                                    bitmap, azureFolderName, serverImageQuality,
                                    object : ImageUploadListener {

                                        // Same handling as a failed upload after an ML error: a
                                        // direct extraction goes to the caller's listener.
                                        override fun onUploadingError(error: String) {
                                            if (point2 == "google") {
                                                TextExtractorAi.extractTextGoogleVision(context,
                                                    bitmap,
                                                    googleExtractionApiKey,
                                                    listener
                                                )
                                            } else {
                                                TextExtractorAi.extractTextML(context, bitmap,
                                                    textLanguage = textLanguage, listener = listener
                                                )
                                            }
                                        }
                                        override fun onUploadingSuccess(
                                            message: String,
                                            imageData: ByteArray
                                        ) {
                                            // Same check as after an ML error: a null endpoint or
                                            // zero bytes skip Azure.
                                            if (azureApiEndPoint == null || imageData.isEmpty()) {
                                                if (point2 == "google") {
                                                    TextExtractorAi.extractTextGoogleVision(
                                                        context,
                                                        bitmap,
                                                        googleExtractionApiKey,
                                                        listener
                                                    )
                                                } else {
                                                    TextExtractorAi.extractTextML(context, bitmap,
                                                        textLanguage = textLanguage, listener = listener
                                                    )
                                                }
                                            } else {
                                                TextExtractorAi.extractTextAzure(context,
                                                    imageData, azureExtractionApiKey,
                                                    azureApiEndPoint!!, listener)
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    })
            } else if (point2 == "azure") {
                // On this route Azure comes first, with ML as the step after it.
                TextExtractorAi.showToaster(context,"point1 (google empty), point2 -> azure (request)")

                // Unlike the ml route, the Azure result is wrapped below, so an Azure error can
                // still fall back to ML.
                ImageUploader.getAzureImageUrl(context,
                    bitmap, azureFolderName, serverImageQuality,
                    object : ImageUploadListener {

                        // A failed upload skips Azure and ends with one direct extraction sent to
                        // the caller's listener.
                        override fun onUploadingError(error: String) {
                            if (point2 == "google") {
                                TextExtractorAi.extractTextGoogleVision(context,
                                    bitmap, googleExtractionApiKey,listener)
                            } else {
                                TextExtractorAi.extractTextML(context, bitmap,
                                    textLanguage = textLanguage, listener = listener
                                )
                            }
                        }
                        // As above, message is unused; the decision rests on imageData and the
                        // endpoint.
                        override fun onUploadingSuccess(
                            message: String,
                            imageData: ByteArray
                        ) {
                            // Without an endpoint or with zero bytes, this route goes only to ML;
                            // no Google Vision branch is checked here.
                            if (azureApiEndPoint == null || imageData.isEmpty()) {
                                TextExtractorAi.extractTextML(context, bitmap,
                                    textLanguage = textLanguage, listener = listener
                                )
                            } else {
                                // The !! holds because the null endpoint was handled above.
                                // Azure's outcome is wrapped: an error retries with ML, and a
                                // success is passed on as it is.
                                TextExtractorAi.extractTextAzure(context,
                                    imageData, azureExtractionApiKey, azureApiEndPoint!!,
                                    object : ImageProcessListener {
                                        // The Azure error text is dropped, and ML's outcome goes
                                        // to the caller's listener.
                                        override fun onProcessingError(error: String) {
                                            TextExtractorAi.extractTextML(context, bitmap,
                                                textLanguage = textLanguage, listener = listener
                                            )
                                        }

                                        // No para check is made here, so an Azure result with no
                                        // pages still reaches the caller as a success.
                                        override fun onProcessingSuccess(
                                            extractedData: ExtractedData
                                        ) {
                                            listener.onProcessingSuccess(extractedData)
                                        }
                                    }
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}
