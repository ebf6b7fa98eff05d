package o4;

import db.Initializer;

/** Static reads of the app's preference store (the one file db.Initializer opens). */
public final class Prefs {
    public static final Prefs INSTANCE = new Prefs();

    private Prefs() {
    }

    public static String getString(String key, String defaultValue) {
        return Initializer.preferences().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return Initializer.preferences().getBoolean(key, defaultValue);
    }
}
