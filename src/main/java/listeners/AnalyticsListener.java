package listeners;

/** Receives the ad events of a screen's ad slots. */
public interface AnalyticsListener {
    void onEvent(String key);
}
