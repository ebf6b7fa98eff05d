/*
 * Represents a language by its code. Equality and hash use the code, but ordering uses the display
 * name of a Locale built from that code, so a sorted list follows the names in the device's
 * default locale.
 */
package com.app.text_extract_ai.utils;

import java.util.Locale;

public final class Language implements java.lang.Comparable<com.app.text_extract_ai.utils.Language> {
    private final String code;
    
    public Language(String code) {
        super();
        this.code = code;
    }
    
    public final String getCode() {
        return code;
    }
    
    private final String getDisplayName() {
        return new Locale(code).getDisplayName();
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Language)) {
            return false;
        }
        return ((Language) other).code.equals(code);
    }
    
    @Override
    public int hashCode() {
        return code.hashCode();
    }
    
    @Override
    public java.lang.String toString() {
        // Gives the code followed by its display name, such as fr - French under an English
        // default locale.
        return code + " - " + getDisplayName();
    }
    
    @Override
    public int compareTo(com.app.text_extract_ai.utils.Language other) {
        // Two different codes with the same display name compare as 0, while equals still reports
        // them unequal.
        return getDisplayName().compareTo(other.getDisplayName());
    }
}
