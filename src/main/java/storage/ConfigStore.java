package storage;

import db.Initializer;

/**
 * Settings that the app's remote configuration caches in its preference store; a key never
 * fetched answers the default the caller gives.
 */
public final class ConfigStore {

    public static String getString(String key, String defaultValue) {
        return Initializer.preferences().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return Initializer.preferences().getBoolean(key, defaultValue);
    }

    /** The stored value, or "" when the key has none. */
    public String getStringValue(String key) {
        return Initializer.preferences().getString(key, "");
    }
}
