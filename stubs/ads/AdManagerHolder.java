// Stand-in for the app's lost ads SDK (its native-ad manager, the player's): nothing loads and the
// container stays empty.
package ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public final class AdManagerHolder {
    private AdManagerHolder() {
    }

    public static void showNativeAd(Activity activity, FrameLayout container, String placement, boolean collapsible,
                                    Fragment fragment, Object callback) {
        Log.i("AdsStandIn", "native " + placement + ": no fill");
    }
}
