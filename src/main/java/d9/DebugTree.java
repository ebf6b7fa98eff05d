package d9;

import android.util.Log;

/** Timber's debug log (Timber.Forest.d) whose message the build dropped: logs the arguments it is given. */
public final class DebugTree {
    public DebugTree() {
    }

    public static void debug(Object... args) {
        Log.d("Timber", java.util.Arrays.toString(args));
    }
}
