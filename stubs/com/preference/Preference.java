// Stand-in for PowerPreference's com.preference.Preference: one preference file over SharedPreferences.
package com.preference;

import android.content.SharedPreferences;

/**
 * Wraps one SharedPreferences file; put stores any value as its String.valueOf text, and writes
 * are applied asynchronously.
 */
public final class Preference {
    private final SharedPreferences prefs;

    Preference(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, Object value) {
        putString(key, String.valueOf(value));
    }
}
