// Stand-in for the app's lost ads SDK (its banner and native loader ads.AdManager): nothing loads,
// the container stays empty and a placement's callback hears that the ad was not filled.
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdManager {
    AdManager() {
    }

    public static void loadCollapsibleBanner(Activity activity, FrameLayout container, String placement, String position,
                                             Fragment fragment, Function1<? super Boolean, Unit> callback) {
        loadBanner(activity, container, placement, true, fragment, callback, 0);
    }

    /** The last argument is the mask of the arguments left at their defaults. */
    public static void loadBanner(Context context, FrameLayout container, String placement, boolean collapsible,
                                  Fragment fragment, Function1<? super Boolean, Unit> callback, int defaults) {
        Log.i("AdsStandIn", "banner " + placement + ": no fill");
        if (callback != null) {
            callback.invoke(false);
        }
    }

    /** The text-translation screen's native ad; the last argument is the mask of the arguments left at their defaults. */
    public static void loadNativeAd(Activity activity, FrameLayout container, String placement, boolean collapsible,
                                    Fragment fragment, Object callback, int defaults) {
        Log.i("AdsStandIn", "native " + placement + ": no fill");
    }

    /** The native-ad loader the tongue-twister menu uses. */
    public static final AdLoader adLoader = new AdLoader();
}
