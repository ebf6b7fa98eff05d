// Stand-in for the app's lost ads SDK (ad preloading): nothing loads.
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public final class AdController {
    private AdController() {
    }

    private static void noFill(String kind, String unit) {
        Log.i("AdsStandIn", "preload " + kind + " " + unit + ": no fill");
    }

    public static void preloadInterstitialAd(Context context, String unit) {
        noFill("interstitial", unit);
    }

    public static void preloadNativeAd(Context context, String unit) {
        noFill("native", unit);
    }

    public static void preloadBannerAd(Context context, String unit) {
        noFill("banner", unit);
    }

    public static void preloadRewardedAd(Context context, String unit) {
        noFill("rewarded", unit);
    }

    public static void preloadAppOpenAd(Context context, String unit) {
        noFill("app open", unit);
    }

    /** Shows a native ad in the container; the last argument is the mask of defaulted arguments. */
    public static void showNativeAd(Activity activity, FrameLayout container, String placement, boolean collapsible,
                                    Fragment fragment, Object callback, int defaults) {
        Log.i("AdsStandIn", "native " + placement + ": no fill");
    }
}
