/*
 * Sends raw image bytes to Azure's vision analysis service and reports the outcome to an
 * ImageProcessListener. azureVisionRequest builds a Retrofit client per call and enqueues
 * ApiCalls.azureApiCall asynchronously. Results that carry a readResult go to
 * TextExtractorAi.mapAzureVisionResults. Every other outcome ends in exactly one onProcessingError
 * call.
 */
package com.app.text_extract_ai

import android.util.Log
import com.app.text_extract_ai.api_calls.ApiCalls
import com.app.text_extract_ai.azureo.AzureResult
import com.app.text_extract_ai.listener.ImageProcessListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal fun azureVisionRequest(
    imageData: ByteArray,
    apiEndPoint: String,
    key: String,
    listener: ImageProcessListener
) {
    Log.i("TextExtractorAi", "Azure method called with end point $apiEndPoint")

    // The bytes are sent unencoded as an octet-stream body.
    val requestBody = imageData.toRequestBody("application/octet-stream".toMediaType())
    // An empty endpoint fails at once, without any network call.
    if (apiEndPoint.isNotEmpty()) {
        // The host comes from a system property, or from the default template when the property is
        // unset. The endpoint fills the "{endpoint}" placeholder. Trailing slashes are trimmed and
        // one slash is appended, because Retrofit requires a base URL ending in "/". For example,
        // apiEndPoint "myres" yields the default host with "myres" as its first label, followed by
        // a single "/".
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("traductor.host.azurevision", "https://{endpoint}.cognitiveservices.azure.com")
                .replace("{endpoint}", apiEndPoint).trimEnd('/') + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val apiCalls = retrofit.create(ApiCalls::class.java)

        val gaEndpoint = "2023-02-01-preview"
        val features = "caption,read"

        // The key, body and both query values are passed to azureApiCall, and enqueue returns at
        // once; the listener is called later from a Retrofit callback.
        apiCalls.azureApiCall(key, requestBody, gaEndpoint, features)
            .enqueue(object : Callback<AzureResult> {
                override fun onResponse(
                    call: Call<AzureResult>,
                    response: Response<AzureResult>
                ) {
                    Log.d("TextExtractorAi", "onResponse: Insideapi$response")
                    Log.d("TextExtractorAi", "onResponse: BodyResponse${response.body()}")
                    Log.d("TextExtractorAi", "onResponse: BodyResponse${response.isSuccessful}")
                    if (response.isSuccessful && response.body() != null) {
                        response.body()?.let { azureResult ->
                            Log.i("TextExtractorAi", "Azure onResponse: $azureResult")
                            // A body without readResult is reported as an error, so the mapper
                            // only ever receives results that have read output.
                            azureResult.readResult?.let {
                                TextExtractorAi.mapAzureVisionResults(azureResult, listener)
                            } ?: listener.onProcessingError("azureVisionRecognition readResult is null")
                        } ?: listener.onProcessingError("azureVisionRecognition empty result")

                    } else {
                        // The HTTP status code is included so that callers can tell rejected
                        // requests apart.
                        listener.onProcessingError("azureVisionRecognition un successful: ${response.code()}")
                    }
                }

                // Transport-level failures, such as no connection, land here with the throwable's
                // message.
                override fun onFailure(call: Call<AzureResult>, t: Throwable) {
                    listener.onProcessingError("onFailureAzureVisionRecognition: ${t.message}")
                    Log.d("TextExtractorAi", "onFailure: ${t.message}")
                }

            })
    } else {
        listener.onProcessingError("azureVisionRecognition null body")
    }
}
