/*
 * Static helpers for the result screen: a connectivity check, and an asset read that hands off to
 * ActivityUtils.
 */
package o4;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The result screen's helpers. */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the info is null, which is reported as offline.
        return network != null && network.isConnected();
    }

    public static String readAsset(Activity activity, String name) {
        return ActivityUtils.readAsset(activity, name);
    }
}
