package analytics;

/** Screen reports of the exit screen and others (see AnalyticsLogger). */
public final class Analytics {
    private Analytics() {
    }

    public static void logScreen(String screen) {
        AnalyticsLogger.logScreenView(screen);
    }
}
