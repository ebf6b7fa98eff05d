package events;

/** Receives the ad events of a screen's ad slots. */
public interface EventTracker {
    void trackEvent(String event);
}
