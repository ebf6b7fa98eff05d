/*
 * Singleton that creates a Retrofit client with scalar and Gson converters.
 */
package com.app.text_extract_ai.image_upload;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ServerHost {
    public static final ServerHost INSTANCE = new ServerHost();

    private ServerHost() {
    }

    // Scalars first so plain String responses are not parsed as JSON
    public final Retrofit getInstance() {
        return new Retrofit.Builder().baseUrl(System.getProperty("traductor.host.share", "https://server.example").replaceAll("/+$", "") + "/").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
