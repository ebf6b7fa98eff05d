package debug;

import android.util.Log;

import java.util.Arrays;

/** The app's debug log (Timber's Forest.d with its message stripped): logs the arguments. */
public final class DebugLog {
    public static void log(Object... args) {
        Log.d("DebugLog", Arrays.toString(args));
    }
}
