package analytics;

import android.app.Activity;

/** Screen and event reports of the conversation screen (see AnalyticsLogger). */
public final class EventTracker {
    public static final tracking.AnalyticsLogger logger = new tracking.AnalyticsLogger();

    private EventTracker() {
    }

    public static void logScreenView(Activity activity, String screen) {
        AnalyticsLogger.logScreenView(screen);
    }

    public static void logEvent(String name) {
        AnalyticsLogger.logEvent(name);
    }
}
