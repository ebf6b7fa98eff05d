/*
 * Gson-serializable wrapper that writes its list of Translation objects to JSON under the key
 * "translations". The constructor throws through Intrinsics if the list is null.
 */
package com.app.text_extract_ai.request_body;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ListOfTranslations {

    @SerializedName("translations")
    private final List<Translation> list;

    public ListOfTranslations(List<Translation> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

    public final List<Translation> getList() {
        return this.list;
    }
}
