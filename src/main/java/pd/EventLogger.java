package pd;

/** A screen that takes the ads' event names (impressions, clicks) for analytics. */
public interface EventLogger {
    void logEvent(String key);
}
