package callbacks;

import interfaces.AdEventListener;

/** The screen that the ads SDK reports its ad events to. */
public final class AdCallbackHolder {
    public static AdEventListener adEventListener;

    private AdCallbackHolder() {
    }
}
