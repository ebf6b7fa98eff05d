// Stand-in for the app's lost ads SDK (its native and collapsible-banner loader jd.AdLoader):
// nothing loads, the containers stay empty and a banner's callback hears that it was not filled.
package jd;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdLoader {
    AdLoader() {
    }

    /** The last argument is the mask of the arguments left at their defaults. */
    public static void loadNative(Activity activity, FrameLayout container, String placement, boolean collapsible,
                                  Fragment fragment, Object callback, int defaults) {
        AdManager.showBanner(activity, container, placement, collapsible, fragment, callback, defaults);
    }

    /** A collapsible banner at position ("bottom"); callback is told whether it loaded. */
    public static void loadBanner(Activity activity, FrameLayout container, String placement, String position,
                                  Fragment fragment, Function1<? super Boolean, Unit> callback) {
        Log.i("AdsStandIn", "banner " + placement + " (" + position + "): no fill");
        callback.invoke(false);
    }

    /** Pauses the banner in container; there is none. */
    public static void pauseBanner(FrameLayout container) {
    }
}
