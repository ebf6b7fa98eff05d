// Stand-in for the app's lost ads SDK (placement preloading): nothing loads.
package ads;

import android.app.Activity;
import android.util.Log;

public final class AppStateCompanion {
    public void requestLoad(Activity activity, String placement) {
        Log.i("AdsStandIn", "load placement " + placement + ": no fill");
    }
}
