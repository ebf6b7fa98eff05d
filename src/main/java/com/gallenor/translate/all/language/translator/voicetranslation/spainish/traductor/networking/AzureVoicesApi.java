/*
 * Retrofit definition of one GET to the relative path list, which answers with the voice list. The
 * fixed subscription-key header is sent with every call made through it.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.networking;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure.AzureVoices;

import network.AzureVoicesApiCompanion;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface AzureVoicesApi {
    public static final AzureVoicesApiCompanion Companion = AzureVoicesApiCompanion.INSTANCE;

    @Headers({"Ocp-Apim-Subscription-Key:YOUR_SUBSCRIPTION_KEY"})
    @GET("list")
    Call<AzureVoices> getAllVoices();
}
