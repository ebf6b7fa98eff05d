package settings;

import utils.Prefs;

/** The app's preference store (utils.Prefs), whose reads are static. */
public final class PrefsHolder {
    public static final Prefs prefs = new Prefs();

    private PrefsHolder() {
    }
}
