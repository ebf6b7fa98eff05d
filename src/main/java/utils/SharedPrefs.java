package utils;

import db.Initializer;

/** Static reads of the app's preference store (held by storage.PrefsHolder). */
public final class SharedPrefs {
    public static boolean getBoolean(String key, boolean defaultValue) {
        return Initializer.preferences().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return Initializer.preferences().getString(key, defaultValue);
    }
}
