package f9;

/** Whether the dashboard's interstitial ran on this attach (then Home skips the notification prompt). */
public final class DashboardAdState {
    public static boolean actionShown;

    private DashboardAdState() {
    }
}
