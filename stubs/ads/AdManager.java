// Stand-in for the app's lost ads SDK (its banner loader ads.AdManager): nothing loads and the
// container stays empty.
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public final class AdManager {
    AdManager() {
    }

    public static void loadCollapsibleBanner(Activity activity, FrameLayout container, String placement, String position,
                                             Fragment fragment, Object callback) {
        Log.i("AdsStandIn", "collapsible banner " + placement + ": no fill");
    }

    /** The last argument is the mask of the arguments left at their defaults. */
    public static void loadBanner(Context context, FrameLayout container, String placement, boolean collapsible,
                                  Fragment fragment, Object callback, int defaults) {
        Log.i("AdsStandIn", "banner " + placement + ": no fill");
    }

    /** The native-ad loader the tongue-twister menu uses. */
    public static final AdLoader adLoader = new AdLoader();
}
