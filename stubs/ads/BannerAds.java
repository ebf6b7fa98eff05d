// Stand-in for the app's lost ads SDK (where it keeps the camera screen's banner loader).
package ads;

public final class BannerAds {
    public static final BannerAdHelper helper = new BannerAdHelper();

    private BannerAds() {
    }
}
