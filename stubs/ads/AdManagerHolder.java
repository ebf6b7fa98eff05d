// Stand-in for the app's lost ads SDK (its native-ad manager holder, and the player's native-ad call):
// nothing loads and the container stays empty.
package ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public final class AdManagerHolder {
    public static final AdManager instance = new AdManager();

    private AdManagerHolder() {
    }

    public static void showNativeAd(Activity activity, FrameLayout container, String placement, boolean collapsible,
                                    Fragment fragment, Object callback) {
        Log.i("AdsStandIn", "native " + placement + ": no fill");
    }
}
