package p5;

import o4.Prefs;

/** Where the screens fetch the preference helper from. */
public final class PrefsHolder {
    public static final Prefs prefs = Prefs.INSTANCE;

    private PrefsHolder() {
    }
}
