// Stand-in for the app's lost ads SDK (the callbacks it runs after a screen's interstitial).
package q1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavCallbacks {
    /** After the dashboard's interstitial: the dashboard is already showing, nothing more to do. */
    public static final Function0<Unit> afterDashboard = () -> Unit.INSTANCE;

    private NavCallbacks() {
    }
}
