package analytics;

import android.content.Context;
import android.util.Log;

/** Screen and event names the screens report; written to the log (no analytics service here). */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logEvent(String name) {
        Log.i("Analytics", "event " + name);
    }

    public static void logScreenView(String screen) {
        Log.i("Analytics", "screen " + screen);
    }

    public static void logContextEvent(Context context, String name) {
        logEvent(name);
    }
}
