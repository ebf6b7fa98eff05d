// Stand-in for the app's lost ads SDK (its state holder ads.AppState): no ad is ever shown; a
// placement reports no fill and the flow that waits on it goes on.
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import interfaces.SplashNavigator;

public final class AppState {
    public static boolean splashVisible;
    public static boolean isFirstOpen;
    public static int launchCount;
    public static int counter;
    public static final Settings settings = new Settings();
    public static final Tracker tracker = new Tracker();
    public static final AppStateCompanion companion = new AppStateCompanion();

    private AppState() {
    }

    /** The SDK's switches. */
    public static final class Settings {
        /** Whether the SDK's first-open handling is on; it is. */
        public final Pref onOffPref = new Pref("on");

        /** Whether the sound-settings banner is on ("on"); the SDK has no such setting here. */
        public String soundEnabledPref;
    }

    public static final class Pref {
        private final String value;

        Pref(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    public static final class Tracker {
        /**
         * Shows the ad of a placement. Nothing loads; placement "A" (the splash's) then hands
         * over to the splash screen, as the SDK does when its ad is closed or fails.
         */
        public void showAdPlacement(Activity activity, String placement) {
            Log.i("AdsStandIn", "placement " + placement + ": no fill");
            if ("A".equals(placement)) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    SplashNavigator splash = NavigationHolder.splashFragment;
                    if (splash != null) {
                        splash.navigateToAppLanguage();
                    }
                });
            }
        }
    }

    /** Whether the user is subscribed, as the SDK publishes it; nothing ever sets it true. */
    public static final androidx.lifecycle.MutableLiveData<Boolean> subscribed = new androidx.lifecycle.MutableLiveData<>(false);
}
