package nd;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the app notes when it went to the background and the last screen and ad shown
 * (lastBackgroundTime, lastScreenShown, lastAdShown), for the return check.
 */
public final class AppPreferences {
    public final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences("ReturnCheckPrefs", Context.MODE_PRIVATE);
    }
}
