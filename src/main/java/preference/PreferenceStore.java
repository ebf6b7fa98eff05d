package preference;

import android.content.SharedPreferences;

/** One preferences file of the app's store (PowerPreference's Preference): its SharedPreferences. */
public final class PreferenceStore {
    public final SharedPreferences sharedPreferences;

    public PreferenceStore(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
