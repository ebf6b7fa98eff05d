package args;

import db.Initializer;

import preference.PreferenceStore;

/** Entry to the app's preference store (PowerPreference.getDefaultFile). */
public final class PreferenceEntry {
    private PreferenceEntry() {
    }

    public static PreferenceStore getDefaultPreference() {
        return new PreferenceStore(Initializer.preferences());
    }
}
