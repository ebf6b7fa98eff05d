/*
 * Converts an ExtractedData object to JSON text with Gson and parses it back, creating a fresh
 * Gson on every call.
 */
package com.app.text_extract_ai.room.converter;

import com.app.text_extract_ai.ExtractedData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class TypeConvertersForObject {

    public static final com.app.text_extract_ai.room.converter.TypeConvertersForObject INSTANCE = new com.app.text_extract_ai.room.converter.TypeConvertersForObject();

    private TypeConvertersForObject() {
    }

    public static final String toJson(ExtractedData value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return new Gson().toJson(value);
    }

    public static final ExtractedData fromJson(String json) {
        // Capturing the type through TypeToken lets Gson build an ExtractedData directly from the
        // text.
        Type objectType = new TypeToken<ExtractedData>() {
        }.getType();
        ExtractedData fromJson = new Gson().fromJson(json, objectType);
        // A null or empty input string makes Gson return null, which this check turns into a
        // thrown exception instead of a null result.
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        return fromJson;
    }
}
