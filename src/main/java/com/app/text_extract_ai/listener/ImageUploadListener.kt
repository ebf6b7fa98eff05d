package com.app.text_extract_ai.listener

/** Outcome of ImageUploader.getAzureImageUrl: the JPEG bytes to send, or an error. */
interface ImageUploadListener {
    fun onUploadingError(error: String)

    fun onUploadingSuccess(message: String, data: ByteArray)
}
