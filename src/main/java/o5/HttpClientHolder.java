package o5;

import network.HttpClientProvider;

import okhttp3.OkHttpClient;

/** The app's one OkHttp client (network.HttpClientProvider), as the result screen's voices request reaches it. */
public final class HttpClientHolder {
    public static final OkHttpClient client = HttpClientProvider.INSTANCE.getClient();

    private HttpClientHolder() {
    }
}
