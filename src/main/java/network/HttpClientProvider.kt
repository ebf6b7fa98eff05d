package network

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The one OkHttp client of the OCR library's Google Vision calls. */
object HttpClientProvider {
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
}
