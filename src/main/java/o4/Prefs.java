package o4;

/** Static reads of the app's preference store, held by p5.PrefsHolder (see PrefManager). */
public final class Prefs {
    public static boolean getBoolean(String key, boolean defaultValue) {
        return PrefManager.getBoolean(key, defaultValue);
    }
}
