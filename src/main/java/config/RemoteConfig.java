package config;

import db.Initializer;

/** Settings the app keeps from its remote configuration, in its preference store; unset keys answer the caller's default. */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    /** The store is set up by the application (db.Initializer); nothing is left to prepare. */
    public static void init() {
    }

    public static String getString(String key, String defaultValue) {
        return Initializer.preferences().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return Initializer.preferences().getBoolean(key, defaultValue);
    }
}
