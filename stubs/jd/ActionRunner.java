// Stand-in for the app's lost ads SDK (its interstitial runner): no interstitial is shown, so the
// action that follows it runs at once.
package jd;

import android.app.Activity;
import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class ActionRunner {
    ActionRunner() {
    }

    /** The interstitial of a screen (e.g. "DashBoard"), then action. */
    public static void runForScreen(Activity activity, String screen, Function0<?> action) {
        Log.i("AdsStandIn", "interstitial " + screen + ": no fill");
        action.invoke();
    }

    /** The interstitial of an event (e.g. "OCR_Click"), then action. */
    public static void runForEvent(Activity activity, String event, Function0<?> action) {
        Log.i("AdsStandIn", "interstitial " + event + ": no fill");
        action.invoke();
    }
}
