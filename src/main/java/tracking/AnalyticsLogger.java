package tracking;

/** The analytics client instance the conversation screen takes from analytics.EventTracker (its calls are static there). */
public final class AnalyticsLogger {
}
