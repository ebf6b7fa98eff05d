package d9;

import android.util.Log;

/** Timber's debug log (Timber.Forest.d) whose message the build dropped: logs the arguments it is given. */
public final class j_2 {
    public j_2() {
    }

    public static void b(Object... args) {
        Log.d("Timber", java.util.Arrays.toString(args));
    }
}
