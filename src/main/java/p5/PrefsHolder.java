package p5;

import o4.Prefs;

/** The app's preference store (o4.Prefs), whose reads are static. */
public final class PrefsHolder {
    public static final Prefs prefs = new Prefs();

    private PrefsHolder() {
    }
}
