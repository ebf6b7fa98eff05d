package o4;

import db.Initializer;

/** Static reads of the app's preference store. */
public final class PrefManager {
    private PrefManager() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return Initializer.preferences().getBoolean(key, defaultValue);
    }
}
