package config;

import storage.ConfigStore;

/** Holds the app's one ConfigStore. */
public final class ConfigHolder {
    public static final ConfigStore store = new ConfigStore();

    private ConfigHolder() {
    }
}
