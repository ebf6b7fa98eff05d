package pd;

/** Receives the ads SDK's event keys (impressions, clicks) to report them. */
public interface AdEventListener {
    void onAdEvent(String key);
}
