package tracking;

import analytics.AnalyticsLogger;

/** Screen reports (see analytics.AnalyticsLogger). */
public final class ScreenTracker {
    private ScreenTracker() {
    }

    public static void logScreen(String screen) {
        AnalyticsLogger.logScreenView(screen);
    }
}
