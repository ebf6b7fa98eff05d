// Stand-in for the app's lost ads SDK (its state holder jd.AppState): the SDK initializes to
// nothing and no ad is ever showing.
package jd;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import q1.InitCallbacks;

public final class AppState {
    public static final Sdk sdk = new Sdk();
    public static boolean isAdShowing;
    public static int screenCount;

    private AppState() {
    }

    public static final class Sdk {
        public void initialize(Context context, String appId, String splashScreen, InitCallbacks callbacks) {
            Log.i("AdsStandIn", "initialize " + appId + " (splash " + splashScreen + "): no ads");
            callbacks.onInitialized();
        }
    }

    // HomeFragment: counts of the ads SDK's own (nothing here raises visitCount), its interstitial
    // runner, and the updates it posts to the screens (none here).
    public static int visitCount;
    public static boolean resumeFlag;
    public static final ActionRunner actionRunner = new ActionRunner();
    public static final MutableLiveData<Object> updates = new MutableLiveData<>();
    // Ad-click counters that FirebaseLoggingWorker reports and zeroes (the ads SDK counts them).
    public static int nativeClickCount;
    public static int bannerClickCount;
    public static int interstitialClickCount;
    // ReturnCheckWorker's timeout; the worker's logs name 20 seconds.
    public static qd.TimeoutConfig timeoutConfig = new qd.TimeoutConfig(20_000L);
}
