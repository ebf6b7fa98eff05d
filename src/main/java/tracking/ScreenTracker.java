package tracking;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsLogger;

import ui.FragmentSetup;

/** Records the screen being shown as the current one (see ui.FragmentSetup). */
public final class ScreenTracker {
    private ScreenTracker() {
    }

    public static void trackScreen(Fragment fragment) {
        FragmentSetup.configure(fragment);
    }

    /** Reports the screen by name (see analytics.AnalyticsLogger). */
    public static void logScreen(String screen) {
        AnalyticsLogger.logScreenView(screen);
    }
}
