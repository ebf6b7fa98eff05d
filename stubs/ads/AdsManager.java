// Stand-in for the app's lost ads SDK (the OCR screen's banner loader ads.AdsManager): nothing
// loads and the container stays empty.
package ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public final class AdsManager {
    private AdsManager() {
    }

    /** onEvent is the screen's ad-event callback; with no ad there is no event. */
    public static void loadCollapsibleBanner(Activity activity, FrameLayout container, String placement, String position,
                                             Fragment fragment, Runnable onEvent) {
        Log.i("AdsStandIn", "collapsible banner " + placement + ": no fill");
    }

    /** The conversation screen's native-ad loader. */
    public static final NativeAdLoader nativeAdLoader = new NativeAdLoader();
}
