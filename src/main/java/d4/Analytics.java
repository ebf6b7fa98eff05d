package d4;

import android.app.Activity;

import analytics.AnalyticsLogger;

/** Screen and event reports of the dashboard and other screens (see analytics.AnalyticsLogger). */
public final class Analytics {
    private Analytics() {
    }

    public static void logScreen(String screen) {
        AnalyticsLogger.logScreenView(screen);
    }

    public static void logEvent(String name) {
        AnalyticsLogger.logEvent(name);
    }

    public static void logActivityEvent(Activity activity, String name) {
        AnalyticsLogger.logEvent(name);
    }
}
