// Stand-in for PowerPreference (com.preference, AliAsadi): its default file, kept in the app's SharedPreferences.
package com.preference;

import android.app.ActivityThread;
import android.content.Context;

public final class PowerPreference {
    private PowerPreference() {
    }

    /** The library needs init(context) first; no caller makes it, so the running application is used. */
    public static Preference getDefaultFile() {
        return new Preference(ActivityThread.currentApplication().getSharedPreferences("power_preference", Context.MODE_PRIVATE));
    }
}
