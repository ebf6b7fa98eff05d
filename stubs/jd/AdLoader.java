// Stand-in for the app's lost ads SDK (its native-ad loader, the same call as jd.AdManager.showBanner):
// nothing loads and the container stays empty.
package jd;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public final class AdLoader {
    AdLoader() {
    }

    /** The last argument is the mask of the arguments left at their defaults. */
    public static void loadNative(Activity activity, FrameLayout container, String placement, boolean collapsible,
                                  Fragment fragment, Object callback, int defaults) {
        AdManager.showBanner(activity, container, placement, collapsible, fragment, callback, defaults);
    }
}
