package com.app.text_extract_ai.enums;

import x7.e_2;

import zd.a_2;

public enum ErrorType {
    /**
     * Tells listeners whether extraction or translation failed.
     */
    EXTRACTED,TRANSLATED;

    private static final a_2 $ENTRIES;

    static {
        a_2 entries;
        // Built once at class load, in declaration order.
        entries = e_2.w(values());
        $ENTRIES = entries;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
