/*
 * Declares the three translation calls as Retrofit endpoints and builds a service for each one.
 * Every RetrofitInstance property is computed, so each read calls create and builds a new Retrofit
 * and service proxy. All of them share HttpClientProvider.client and parse replies with Gson.
 */
package com.app.text_extract_ai.translation

import com.app.text_extract_ai.request_body.ListOfTranslations
import com.app.text_extract_ai.request_body.TextPostModel
import com.app.text_extract_ai.translation_response.Root
import network.HttpClientProvider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The three translation services of TextTranslatorAi. Each base URL is the setting
 * `traductor.host.<service>`, read when the service is taken from RetrofitInstance.
 */
interface API {
    /** Google's free endpoint; the body is nested lists whose first holds [translated, source, ...] pieces. */
    @GET("translate_a/single")
    fun getTranslation(
        @Query("client") client: String,
        @Query("sl") sl: String,
        @Query("tl") tl: String,
        @Query("dt") dt: String,
        @Query("q") q: String
    ): Call<List<Any?>?>

    /** Google Cloud Translation v2. */
    @POST("language/translate/v2")
    fun getGoogleKeyTranslation(
        @Query("key") key: String,
        @Query("source") source: String,
        @Query("target") target: String,
        @Query("q") q: String
    ): Call<Root?>

    /** Azure Translator v3. */
    @POST("translate")
    fun azureAPITranslation(
        @Header("Ocp-Apim-Subscription-Key") key: String,
        @Query("api-version") apiVersion: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Body body: List<TextPostModel>
    ): Call<List<ListOfTranslations>>

    /**
     * Holds no cached service; callers that keep a reference avoid rebuilding one per call.
     */
    object RetrofitInstance {
        // Falls back to the public host when the system property is unset.
        val api: API
            get() = create("googletranslate", "https://translate.googleapis.com")
        val apiGoogleKey: API
            get() = create("googlecloud", "https://translation.googleapis.com")
        val azure: API
            get() = create("azuretranslator", "https://api.cognitive.microsofttranslator.com")

        private fun create(service: String, host: String): API =
            Retrofit.Builder()
                .baseUrl(System.getProperty("traductor.host.$service", host).trimEnd('/') + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClientProvider.client)
                .build()
                .create(API::class.java)
    }
}
