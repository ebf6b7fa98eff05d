// Part of the Facebook Audience Network stand-in: every load ends in "no fill".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    /** Reports no fill on the main thread, as the SDK reports load results, to the listener set by then. */
    static void report(Ad ad, java.util.function.Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l = listener.get();
            if (l != null) {
                l.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
