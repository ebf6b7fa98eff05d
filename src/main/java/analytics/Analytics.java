package analytics;

import android.app.Activity;

/** Screen reports of the exit screen and others (see AnalyticsLogger). */
public final class Analytics {
    private Analytics() {
    }

    public static void logScreen(String screen) {
        AnalyticsLogger.logScreenView(screen);
    }

    public static void logEvent(String name) {
        AnalyticsLogger.logEvent(name);
    }

    public static void logEvent(Activity activity, String name) {
        AnalyticsLogger.logEvent(name);
    }
}
