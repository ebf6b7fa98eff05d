// Stand-in for the app's lost ads SDK (where it keeps its ad manager).
package ads;

public final class AdHolder {
    public static final AdManager adManager = new AdManager();

    private AdHolder() {
    }
}
