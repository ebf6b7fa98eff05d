package prefs;

import db.Initializer;

/** Static reads of the app's preference store (db.Initializer). */
public final class Prefs {
    private Prefs() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return Initializer.preferences().getBoolean(key, defaultValue);
    }
}
