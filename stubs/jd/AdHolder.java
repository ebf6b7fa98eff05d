// Stand-in for the app's lost ads SDK (where it keeps the app's preferences to record the last ad
// shown; the stand-in shows none).
package jd;

import nd.AppPreferences;

public final class AdHolder {
    public static AppPreferences appPreferences;

    private AdHolder() {
    }
}
