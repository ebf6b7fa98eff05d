package storage;

import utils.SharedPrefs;

/** The app's preference store (utils.SharedPrefs), whose reads are static. */
public final class PrefsHolder {
    public static final SharedPrefs sharedPrefs = new SharedPrefs();

    private PrefsHolder() {
    }
}
