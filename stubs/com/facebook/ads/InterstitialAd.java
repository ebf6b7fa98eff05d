// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd: loads nothing, reports no fill.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.report(this, () -> listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Always false and shows nothing, where the SDK shows a loaded ad.
     */
    public boolean show() {
        return false;
    }
}
