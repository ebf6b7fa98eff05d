package network

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.networking.NetworkInstance
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * NetworkInstance's Retrofit factory. Each base URL is the setting `traductor.host.<service>`,
 * read when the client is taken: Azure Translator v3 ("translate") and the free Google endpoint,
 * whose "single" lies under "translate_a/".
 */
object NetworkCompanion {
    val azure: NetworkInstance
        get() = create(System.getProperty("traductor.host.azuretranslator", "https://api.cognitive.microsofttranslator.com"))
    val google: NetworkInstance
        get() = create(System.getProperty("traductor.host.googletranslate", "https://translate.googleapis.com").trimEnd('/') + "/translate_a")

    private fun create(host: String): NetworkInstance =
        Retrofit.Builder()
            .baseUrl(host.trimEnd('/') + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(NetworkInstance::class.java)
}
