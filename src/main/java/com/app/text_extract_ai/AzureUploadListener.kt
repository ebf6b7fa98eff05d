package com.app.text_extract_ai

import android.app.Activity
import android.graphics.Bitmap
import android.util.Log

import com.app.text_extract_ai.enums.RecognitionTextLanguage
import com.app.text_extract_ai.listener.ImageProcessListener
import com.app.text_extract_ai.listener.ImageUploadListener

/**
 * Receives the uploaded image bytes and starts Azure extraction. When Azure cannot be called, the
 * point2 engine runs alone and reports directly to the caller's listener.
 *
 * Built with the 4-argument constructor (no point2), it is an upload-stage listener with no
 * fallback, so every failure reaches listener.
 */
internal class AzureUploadListener(
    private val azureApiEndPoint: String?,
    private val context: Activity,
    private val azureExtractionApiKey: String,
    private val point2: String?,
    private val bitmap: Bitmap?,
    private val googleExtractionApiKey: String,
    private val listener: ImageProcessListener,
    private val textLanguage: RecognitionTextLanguage?
) : ImageUploadListener {
    constructor(
        azureApiEndPoint: String?,
        context: Activity,
        azureExtractionApiKey: String,
        listener: ImageProcessListener
    ) : this(azureApiEndPoint, context, azureExtractionApiKey, null, null, "", listener, null)

    /**
     * An upload failure skips Azure, and the result goes straight to the caller's listener.
     */
    override fun onUploadingError(error: String) {
        if (point2 == null) {
           listener.onProcessingError(error)
        } else if (point2 == "google") {
            TextExtractorAi.extractTextGoogleVision(
                context, bitmap!!, googleExtractionApiKey,
                listener
            )
        } else {
            TextExtractorAi.extractTextML(
                context, bitmap!!, textLanguage = textLanguage,
                listener = listener
            )
        }
    }

    override fun onUploadingSuccess(message: String, data: ByteArray) {
        // A null endpoint or empty upload data means Azure is not tried, so this path behaves like
        // an upload error.
        if (azureApiEndPoint != null && !data.isEmpty()) {
            Log.i(
                "TextExtractorAi",
                "onUploadingSuccess: azure image success with url::: $data"
            )
            // The Google key and language are passed along so the later fallbacks can reuse the
            // same bitmap.
            TextExtractorAi.extractTextAzure(
                context,
                data,
                azureExtractionApiKey,
                azureApiEndPoint,
                if (point2 == null) listener else AzureProcessListener(
                    point2, context, bitmap!!,
                    googleExtractionApiKey, textLanguage!!, listener
                )
            )
        } else {
            // A missing endpoint or empty data is reported through the same path as an upload
            // failure.
            onUploadingError("azure image uploading error")
        }
    }
}
