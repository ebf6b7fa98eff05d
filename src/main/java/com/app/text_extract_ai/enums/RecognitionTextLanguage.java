/*
 * Five recognition language constants in declaration order; getEntries returns one Kotlin
 * EnumEntries list, built from values() when the class loads and shared by every caller.
 */
package com.app.text_extract_ai.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum RecognitionTextLanguage {
    LANGUAGE_LATIN,LANGUAGE_CHINESE,LANGUAGE_DEVANAGARI,LANGUAGE_JAPANESE,LANGUAGE_KOREAN;


    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
