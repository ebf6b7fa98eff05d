// Stand-in for the app's lost ads SDK (where it keeps its banner loader, ads.AdManager).
package ads;

public final class AdHolder {
    public static final AdManager adManager = new AdManager();

    private AdHolder() {
    }
}
