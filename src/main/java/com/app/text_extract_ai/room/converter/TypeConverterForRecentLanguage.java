/*
 * Maps each RecentLanguageType constant to its name string and back, the two methods being exact
 * inverses; a string that names no constant makes valueOf throw IllegalArgumentException.
 */
package com.app.text_extract_ai.room.converter;

import com.app.text_extract_ai.room.RecentLanguageType;

import kotlin.jvm.internal.Intrinsics;

public final class TypeConverterForRecentLanguage {


    public static final com.app.text_extract_ai.room.converter.TypeConverterForRecentLanguage INSTANCE = new com.app.text_extract_ai.room.converter.TypeConverterForRecentLanguage();

    private TypeConverterForRecentLanguage() {
    }

    public final String fromRecentLanguageType(RecentLanguageType recentLanguageType) {
        Intrinsics.checkNotNullParameter(recentLanguageType, "recentLanguageType");
        // The stored form is the constant's name, so renaming a constant leaves earlier stored
        // names unreadable by toRecentLanguageType.
        return recentLanguageType.name();
    }

    public final RecentLanguageType toRecentLanguageType(String recentLanguageTypeName) {
        Intrinsics.checkNotNullParameter(recentLanguageTypeName, "recentLanguageTypeName");
        return RecentLanguageType.valueOf(recentLanguageTypeName);
    }
}
