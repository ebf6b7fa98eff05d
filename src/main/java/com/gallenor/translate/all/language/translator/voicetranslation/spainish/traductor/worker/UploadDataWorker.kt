/*
 * Runs as a WorkManager background job that uploads shared OCR data to a server. It reads the
 * current content object and saved image file from OcrUtils, then turns the object into JSON with
 * Gson. It sends that JSON, the object's key and the image as one multipart request through the
 * ServerApiCalls client. The call is only enqueued, so doWork returns before the upload completes,
 * and only UploadCallback sees the outcome.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.app.text_extract_ai.image_upload.ServerApiCalls
import com.app.text_extract_ai.image_upload.ServerHost
import com.app.text_extract_ai.utils.OcrUtils.Companion as OcrUtils
import com.google.gson.Gson
import kf.UploadWorkLog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import q5.UploadCallback

class UploadDataWorker(
    context: Context,
    params: WorkerParameters
) :
    Worker(context, params) {

    override fun doWork(): Result {

        UploadWorkLog.logger.log()
        Log.i("UploadDataWorker", "doWork: called")


        val dataContentObj = OcrUtils.getDataContentObj()


        // With no content object, nothing is sent and the job still reports success.
        dataContentObj?.let {
            val fileSaved = OcrUtils.getSaveFile()
            val dataContent = Gson().toJson(dataContentObj)


            val shareDataKey = dataContentObj.key

            Log.i("UploadDataWorker", "addShareDataToServer: called ")
            // A missing image file skips the whole upload, so the JSON is not sent on its own
            // either.
            if (fileSaved == null) {

                Log.i("UploadDataWorker", "addShareDataToServer: bitmap saved file not found")

            } else {
                Log.i("UploadDataWorker", "addShareDataToServer: fileSaved found and start to upload")


                // The image goes under the form field templateThumbnail and keeps the file's own
                // name.
                val filePart = MultipartBody.Part.createFormData(
                    "templateThumbnail", fileSaved.name,
                    fileSaved.asRequestBody("image/*".toMediaTypeOrNull())
                )

                //    name of key
                val shareDataKeyPart =
                    "shareLinkData".toRequestBody("text/plain".toMediaTypeOrNull())
                // A null key throws here, so doWork ends with an exception instead of returning
                // success.
                val shareDataKeyBodyPart =
                    shareDataKey!!.toRequestBody("text/plain".toMediaTypeOrNull())
                val shareDataContentPart =
                    dataContent.toRequestBody("text/plain".toMediaTypeOrNull())




                val client = ServerHost.INSTANCE.instance.create(ServerApiCalls::class.java)
                // The parts are passed by position: the constant label, the key value, the JSON,
                // then the image.
                client.addTemplate(
                    shareDataKeyPart,
                    shareDataKeyBodyPart,
                    shareDataContentPart,
                    filePart
                ).enqueue(UploadCallback())


            }
        }




        // Success is returned whatever happened above, so WorkManager never retries this job, even
        // when nothing was uploaded.
        return Result.success()
    }
}
