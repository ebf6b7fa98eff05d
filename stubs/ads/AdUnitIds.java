// Stand-in for the app's lost ads SDK (its ad unit ids): placeholders, nothing loads them.
package ads;

public final class AdUnitIds {
    public static final String interstitialAdUnit = "interstitial";
    public static final String nativeAdUnit = "native";
    public static final String bannerAdUnit = "banner";
    public static final String rewardedAdUnit = "rewarded";
    public static final String appOpenAdUnit = "app_open";

    private AdUnitIds() {
    }
}
