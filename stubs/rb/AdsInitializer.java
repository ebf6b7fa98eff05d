// Stand-in for the app's lost ads SDK (its initializer, which the result screen builds and drops):
// there is no SDK to start.
package rb;

import android.app.Application;
import android.util.Log;

public final class AdsInitializer {
    public AdsInitializer(Application application) {
        Log.i("AdsStandIn", "ads initializer: no SDK");
    }
}
