package db;

import android.content.Context;
import android.content.SharedPreferences;

import ld.ContextInitializer;

/**
 * The app's preference store, set up once by ApplicationClass: it keeps the application context
 * so that the static preference helpers (args.PreferenceEntry, o4.PrefManager,
 * storage.ConfigStore) reach the app's one preferences file.
 */
public final class Initializer {
    /** The preferences file the app's settings live in (OcrUtils reads it by this name too). */
    public static final String FILE = "SELLERIA";

    private static Context context;

    private Initializer() {
    }

    public static void init(ContextInitializer initializer) {
        context = initializer.context;
    }

    public static SharedPreferences preferences() {
        if (context == null) {
            throw new IllegalStateException("db.Initializer.init was not called");
        }
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
