/*
 * Two translation provider choices; getEntries returns a Kotlin EnumEntries list built once from
 * values() when the class loads.
 */
package com.app.text_extract_ai.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TranslationPrior {
    GOOGLE,AZURE;

    private static final EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
