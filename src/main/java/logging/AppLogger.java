/*
 * Static wrappers over android.util.Log that file every info and debug message under one tag.
 */
package logging;

import android.util.Log;

/** The app's debug log. */
public final class AppLogger {
    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
