/*
 * Gson body object that holds one string under the capitalised JSON key "Text". Construction
 * throws if that string is null.
 */
package com.app.text_extract_ai.request_body;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class TextPostModel {

    @SerializedName("Text")
    private final String text;

    public TextPostModel(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
