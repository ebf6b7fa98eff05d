/*
 * Retrofit interface for two image-text services. azureApiCall posts raw image bytes with a
 * subscription-key header plus api-version and features query parameters, and returns an
 * AzureResult. googleVisionApiCall posts the app's own RequestBody object with the key as a query
 * parameter, and returns a VisionApiResponse.
 */
package com.app.text_extract_ai.api_calls;

import com.app.text_extract_ai.azureo.AzureResult;
import com.app.text_extract_ai.request_body.RequestBody;
import com.app.text_extract_ai.vision_resp.VisionApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;


public interface ApiCalls {
    /**
     * The body here is okhttp3's RequestBody carrying the raw image bytes, not the app's
     * RequestBody type used in the call below.
     */
    @Headers("Content-Type: application/octet-stream")
    @POST("/computervision/imageanalysis:analyze")
    Call<AzureResult> azureApiCall(
            @Header("Ocp-Apim-Subscription-Key") String ocpApimSubscriptionKey,
            @Body okhttp3.RequestBody body,
            @Query("api-version") String apiVersion,
            @Query("features") String features
    );

    @POST("./images:annotate?")
    Call<VisionApiResponse> googleVisionApiCall(
            @Query("key") String apiKey,
            @Body RequestBody requestBody
    );
}
