package prefs;

import utils.Prefs;

/** Holder of the preference store (conversation screen). */
public final class PrefsHolder {
    public static final Prefs prefs = new Prefs();

    private PrefsHolder() {
    }
}
