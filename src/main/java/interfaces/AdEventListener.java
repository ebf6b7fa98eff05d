package interfaces;

/** Receives the ad events of a screen's ad slots. */
public interface AdEventListener {
    void logAdEvent(String eventName);
}
