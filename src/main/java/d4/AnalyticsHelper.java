package d4;

import analytics.AnalyticsLogger;

/** Screen reports of the app-language screen (see analytics.AnalyticsLogger). */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static void logScreen(String screen) {
        AnalyticsLogger.logScreenView(screen);
    }
}
