package com.app.text_extract_ai.room;

import enums.EnumEntryList;

import kotlinsupport.KotlinIntrinsics;

public enum RecentLanguageType {
    SOURCE,
    TARGET;

    /**
     * Built once from values(), so entries follow declaration order: SOURCE, then TARGET.
     */
    private static final EnumEntryList $ENTRIES = KotlinIntrinsics.enumEntries(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
