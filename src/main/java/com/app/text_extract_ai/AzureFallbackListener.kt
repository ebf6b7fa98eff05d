/*
 * Runs Azure extraction as a fallback after an earlier engine reports an error, and is itself
 * handed in as that engine's listener. On error, it uploads the bitmap through
 * ImageUploader.getAzureImageUrl and then sends the returned bytes to
 * TextExtractorAi.extractTextAzure with the caller's listener. Success and every later failure go
 * straight to the wrapped listener, so Azure is tried once with no further fallback.
 */
package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap
import com.app.text_extract_ai.listener.ImageProcessListener
import com.app.text_extract_ai.listener.ImageUploadListener

class AzureFallbackListener(
    val context: Activity,
    val listener: ImageProcessListener,
    val bitmap: Bitmap,
    val azureFolderName: String,
    val serverImageQuality: Int,
    val azureApiEndPoint: String?,
    val azureExtractionApiKey: String

) : ImageProcessListener {
    /**
     * The incoming error text is dropped; only the upload's or Azure's own error reaches the
     * caller.
     */
    override fun onProcessingError(error: String) {
        TextExtractorAi.showToaster(context, "point1 (google error), point2 (ml error) -> azure (request)")

        ImageUploader.getAzureImageUrl(
            context,
            bitmap,
            azureFolderName,
            serverImageQuality,
            object : ImageUploadListener {
                override fun onUploadingError(error: String) {
                    listener.onProcessingError(error)
                }

                override fun onUploadingSuccess(message: String, data: ByteArray) {
                    // A null endpoint or an empty byte array is treated as an upload failure
                    // rather than a request to Azure.
                    if (azureApiEndPoint != null && data.isNotEmpty()) {
                        TextExtractorAi.extractTextAzure(
                            context,
                            data,
                            azureExtractionApiKey,
                            azureApiEndPoint,
                            listener
                        )
                    } else {
                        listener.onProcessingError("azure image uploading error")
                    }
                }

            })
    }

    /**
     * A success from the earlier engine passes through unchanged and no upload happens.
     */
    override fun onProcessingSuccess(extractedData: ExtractedData) {
        listener.onProcessingSuccess(extractedData)
    }
}
