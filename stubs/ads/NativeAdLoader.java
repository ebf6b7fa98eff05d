// Stand-in for the app's lost ads SDK (its native-ad loader, conversation screen): nothing loads
// and the container stays empty.
package ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public final class NativeAdLoader {
    /** The last argument is the mask of the arguments left at their defaults. */
    public static void showNativeAd(Activity activity, FrameLayout container, String placement, boolean collapsible,
                                    Fragment fragment, Object callback, int defaults) {
        Log.i("AdsStandIn", "native " + placement + ": no fill");
    }
}
