package analytics;

import android.app.Activity;

/** Event and screen reports of the camera screen (see AnalyticsLogger). */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static void logEvent(String name) {
        AnalyticsLogger.logEvent(name);
    }

    public static void logScreen(Activity activity, String screen) {
        AnalyticsLogger.logScreenView(screen);
    }
}
