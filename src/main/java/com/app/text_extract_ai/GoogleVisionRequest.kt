/*
 * Sends a bitmap to Google Cloud Vision document text detection and reports the outcome to an
 * ImageProcessListener. The suspend function first encodes the bitmap to Base64 inside the calling
 * scope. It then wraps the result in one Request carrying one Feature and enqueues the call on a
 * Retrofit client built over the shared HttpClientProvider.client. Responses that pass the
 * emptiness and annotation checks go to TextExtractorAi.mapGoogleVisionResults. Everything else
 * becomes one onProcessingError call.
 */
package com.app.text_extract_ai

import android.graphics.Bitmap
import android.util.Log
import com.app.text_extract_ai.api_calls.ApiCalls
import com.app.text_extract_ai.listener.ImageProcessListener
import com.app.text_extract_ai.request_body.Feature
import com.app.text_extract_ai.request_body.Image
import com.app.text_extract_ai.request_body.Request
import com.app.text_extract_ai.request_body.RequestBody
import com.app.text_extract_ai.utils.ImageUtils
import com.app.text_extract_ai.vision_resp.VisionApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import network.HttpClientProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal suspend fun CoroutineScope.googleVisionRequest(
    key: String,
    listener: ImageProcessListener,
    bitmap: Bitmap
) {
    // Assigned inside the async block; the await right after guarantees it is set before the Image
    // is built.
    var encodedImage: String? = null
    // Encoding runs as a child of the receiver scope, so it uses that scope's dispatcher and
    // cancellation.
    this.async {
        encodedImage = ImageUtils.encodeToBase64(bitmap)
    }.await()

    val image = Image(content = encodedImage!!)
    val features = mutableListOf<Feature>()
    features.add(Feature("DOCUMENT_TEXT_DETECTION", 50))
    val requests = mutableListOf<Request>()
    requests.add(Request(features = features, image = image))
    val body = RequestBody(requests = requests)
    try {
        // Only whether the key is empty is logged, never the key itself.
        Log.i("TextExtractorAi", "extractTextGoogleVision: google vision key is  ${if (key.isEmpty()) "empty" else "set"}")
        val httpClient = HttpClientProvider.client
        // Any trailing slash on the configured host is trimmed before "/v1/" is appended, so the
        // base URL always has exactly one slash before v1 and ends in the slash Retrofit requires.
        Retrofit.Builder()
            .baseUrl(System.getProperty("traductor.host.googlevision", "https://vision.googleapis.com").trimEnd('/') + "/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(ApiCalls::class.java)
            .googleVisionApiCall(key, body).apply {
                // The try block covers only building and enqueuing. Errors raised later inside
                // these callbacks are not caught by it.
                enqueue(object : Callback<VisionApiResponse> {
                    override fun onResponse(
                        call: Call<VisionApiResponse>,
                        response: Response<VisionApiResponse>
                    ) {
                        if (response.isSuccessful && response.body() != null) {
                            val body = response.body()
                            body?.let {
                                val responses = body.responses
                                // A successful HTTP status can still carry no responses, and that
                                // case is reported as an error.
                                if (responses.isNullOrEmpty()) {
                                    listener.onProcessingError("Vision Response isNullOrEmpty")
                                } else {
                                    // Only the first response is checked, since the body holds a
                                    // single request; without fullTextAnnotation there is no text
                                    // to map.
                                    if (responses[0].fullTextAnnotation == null) {
                                        listener.onProcessingError("Vision Response fullTextAnnotation is null")
                                    } else {
                                        TextExtractorAi.mapGoogleVisionResults(body, listener)
                                    }
                                }
                            }

                        } else {
                            // The status code and message are both included in the error for
                            // callers to inspect.
                            listener.onProcessingError("response un successful : ${response.code()} : ${response.message()}")
                        }
                    }

                    override fun onFailure(call: Call<VisionApiResponse>, t: Throwable) {
                        listener.onProcessingError("failure : ${t.message}")
                    }

                })
            }
    } catch (e: Exception) {
        // Exceptions while building the client or the call are turned into a listener error rather
        // than thrown to the coroutine.
        listener.onProcessingError("exception : ${e.message}")
    }
}
