// Stand-in for Facebook Audience Network's com.facebook.ads.AdIconView (a MediaView, as the app casts it).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdIconView extends MediaView {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
