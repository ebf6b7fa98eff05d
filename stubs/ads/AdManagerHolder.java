// Stand-in for the app's lost ads SDK (its native-ad manager holder).
package ads;

public final class AdManagerHolder {
    public static final AdManager instance = new AdManager();

    private AdManagerHolder() {
    }
}
