package preferences;

import utils.Prefs;

/** Holder of the preference store (text-translation screen). */
public final class PreferenceHolder {
    public static final Prefs instance = new Prefs();

    private PreferenceHolder() {
    }
}
