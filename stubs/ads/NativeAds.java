// Stand-in for the app's lost ads SDK (its native-ad loader holder).
package ads;

public final class NativeAds {
    public static final NativeAdsCompanion companion = new NativeAdsCompanion();

    private NativeAds() {
    }
}
