// Stand-in for the app's lost ads SDK (native ads of ads.AdManager): nothing loads, the container
// stays empty and the callback hears that the ad was not filled.
package ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdManager {
    AdManager() {
    }

    /** The last argument is the mask of the arguments left at their defaults. */
    public static void loadBanner(Context context, FrameLayout container, String placement, boolean collapsible,
                                  Fragment fragment, Function1<? super Boolean, Unit> callback, int defaults) {
        Log.i("AdsStandIn", "native " + placement + ": no fill");
        if (callback != null) {
            callback.invoke(false);
        }
    }
}
