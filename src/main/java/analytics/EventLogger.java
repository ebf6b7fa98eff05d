package analytics;

/** Event reports of the history screen (see AnalyticsLogger). */
public final class EventLogger {
    private EventLogger() {
    }

    public static void logEvent(String name) {
        AnalyticsLogger.logEvent(name);
    }
}
