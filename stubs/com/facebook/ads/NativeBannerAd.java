// Stand-in for Facebook Audience Network's com.facebook.ads.NativeBannerAd.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Empty, while the SDK binds click tracking.
     */
    public void registerViewForInteraction(View view, MediaView icon, List<View> clickable) {
    }
}
