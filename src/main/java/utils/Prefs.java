/*
 * Static get and put helpers over the store returned by Initializer.preferences(), which is
 * fetched again on each call. Each put opens its own edit and applies only that one key.
 */
package utils;

import db.Initializer;

/** Static reads and writes of the app's preference store (held by app.AppComponents). */
public final class Prefs {
    public static boolean getBoolean(String key, boolean defaultValue) {
        return Initializer.preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        Initializer.preferences().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return Initializer.preferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        Initializer.preferences().edit().putString(key, value).apply();
    }
}
