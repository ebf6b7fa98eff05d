/*
 * Enum with two values, SOURCE and TARGET. The EnumEntries list is built once from values() and
 * shared by every getEntries() call.
 */
package com.app.text_extract_ai.room;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;


public enum RecentLanguageType {
    SOURCE,
    TARGET;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
