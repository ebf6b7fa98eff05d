/*
 * Converts a CLanguageModel to a JSON string with Gson and parses it back; each call makes its own
 * Gson, so the two static methods share no state.
 */
package com.app.text_extract_ai.room.converter;

import com.app.text_extract_ai.room.CLanguageModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class TypeConvertersForLanguageModel {

    public static final com.app.text_extract_ai.room.converter.TypeConvertersForLanguageModel INSTANCE = new com.app.text_extract_ai.room.converter.TypeConvertersForLanguageModel();

    private TypeConvertersForLanguageModel() {
    }

    public static final String toJson(CLanguageModel value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return new Gson().toJson(value);
    }

    public static final CLanguageModel fromJson(String json) {
        Type objectType = new TypeToken<CLanguageModel>() {
        }.getType();
        CLanguageModel fromJson = new Gson().fromJson(json, objectType);
        // Gson returns null for a null or empty string, and this check then throws instead of
        // passing null on to the caller.
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        return fromJson;
    }
}
