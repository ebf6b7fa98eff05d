/*
 * Gson model that holds a single string under the key "text". @Expose also includes it when Gson
 * is set to serialize only exposed fields. A null text is rejected at construction.
 */
package com.app.text_extract_ai.request_body;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Translation {

    @Expose
    @SerializedName("text")
    private final String text;

    public Translation(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
