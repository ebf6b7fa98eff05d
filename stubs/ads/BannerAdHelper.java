// Stand-in for the app's lost ads SDK (the camera screen's banner loader): nothing loads and the
// container stays empty.
package ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public final class BannerAdHelper {
    BannerAdHelper() {
    }

    public static void loadCollapsibleBanner(Activity activity, FrameLayout container, String placement, String position,
                                             Fragment fragment, Object callback) {
        Log.i("AdsStandIn", "collapsible banner " + placement + ": no fill");
    }
}
