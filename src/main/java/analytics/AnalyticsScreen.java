package analytics;

import android.app.Activity;

/** Screen reports with the activity showing them (see AnalyticsLogger). */
public final class AnalyticsScreen {
    private AnalyticsScreen() {
    }

    public static void setScreen(Activity activity, String screen) {
        AnalyticsLogger.logScreenView(screen);
    }
}
