package config;

import db.Initializer;

/** Static reads of the app's preference store (db.Initializer). */
public final class AppConfig {
    private AppConfig() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return Initializer.preferences().getBoolean(key, defaultValue);
    }
}
