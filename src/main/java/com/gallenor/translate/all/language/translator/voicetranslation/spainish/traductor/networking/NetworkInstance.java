/*
 * Retrofit definitions for two translation requests. The POST to translate takes its headers from
 * the caller's map and sends the typed request list as its body. The GET to single passes every
 * input as a query parameter. Keep stops code shrinking from removing the interface that Retrofit
 * reads at runtime.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.networking;

import androidx.annotation.Keep;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure.AzureRequestBody;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure.AzureResponse;

import java.util.List;
import java.util.Map;

import network.NetworkCompanion;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

@Keep
public interface NetworkInstance {
    public static final NetworkCompanion Companion = NetworkCompanion.INSTANCE;

    @POST("translate")
    Call<AzureResponse> getAzureTranslation(@HeaderMap Map<String, String> headers, @Body AzureRequestBody azureRequestBody, @Query("api-version") String apiVersion, @Query("from") String from, @Query("to") String to, @Query("textType") String textType, @Query("profanityAction") String profanityAction);

    @Headers({"Content-Type: application/json"})
    @GET("single")
    Call<List<Object>> getGoogleTranslation(@Query("client") String client, @Query("sl") String sourceLanguage, @Query("tl") String targetLanguage, @Query("dt") String dataType, @Query("q") String query);
}
