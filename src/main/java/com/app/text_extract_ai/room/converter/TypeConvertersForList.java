/*
 * Stores a list of TextContent as one JSON array string via Gson and rebuilds the list from that
 * string, each call using a new Gson instance and no shared state.
 */
package com.app.text_extract_ai.room.converter;

import com.app.text_extract_ai.data_objs.TextContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TypeConvertersForList {


    public static final com.app.text_extract_ai.room.converter.TypeConvertersForList INSTANCE = new com.app.text_extract_ai.room.converter.TypeConvertersForList();

    private TypeConvertersForList() {
    }

    public final String fromTextContentList(List<TextContent> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        String json = new Gson().toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

    public final List<TextContent> toTextContentList(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds TextContent items rather than generic maps.
        Type objectType = new TypeToken<List<? extends TextContent>>() {
        }.getType();
        List<TextContent> fromJson = new Gson().fromJson(value, objectType);
        // A null, empty or JSON null input yields null from Gson and is rejected here by a thrown
        // exception.
        Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
        return fromJson;
    }
}
