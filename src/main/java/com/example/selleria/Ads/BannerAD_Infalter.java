/*
 * Keeps one shared native banner ad in a static field and draws a given native banner into a
 * layout. loadBNativeBannerAd destroys any earlier ad, builds a new one from a placement id stored
 * under a PowerPreference key, attaches a listener and starts an asynchronous load. Each logged
 * impression starts the next load. InflatebannerRV takes an ad the caller supplies, inflates
 * native_banner_layout into the container, fills in the advertiser name, social context and
 * call-to-action text, adds the options view and makes only the call-to-action button clickable.
 * The ad's text fields are read straight away, so it expects an ad whose load has completed.
 */
package com.example.selleria.Ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.selleria.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.preference.PowerPreference;

import java.util.ArrayList;

public class BannerAD_Infalter {

    /**
     * Shared by every caller. It is null until the first load, and each load and each impression
     * puts a new ad object here.
     */
    public static NativeBannerAd bannerAd;

    public static void loadBNativeBannerAd(Context context) {
        // Destroys the previous ad before it is replaced. The impression path clears the field
        // first, so the ad on screen is not destroyed here.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        bannerAd = new NativeBannerAd(context, PowerPreference.getDefaultFile().getString("FB_Trans_Native_Banner_All"));

        // The listener keeps the context from this call, so every reload triggered by an
        // impression uses that same context.
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Ad loaded callback
                Log.d("FB_NATIVE_Banner", "Native banner add loaded 1");

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
            }

            // Every logged impression starts a fresh load into bannerAd; the shown ad is let go
            // first, so the load doesn't destroy it. Callers should read bannerAd again.
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                bannerAd = null;
                loadBNativeBannerAd(context);
            }
        });
        // Returns at once. The outcome arrives through the listener, and only a successful load
        // writes a log line.
        bannerAd.loadAd();
    }

    public static void InflatebannerRV(Context activity, NativeBannerAd nativeBannerAd, NativeAdLayout adView) {
        Log.e("INFLATE", "InflatebannerRV:banner ");
        // The container is made visible before it is filled, whatever state it had before.
        adView.setVisibility(View.VISIBLE);
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        LinearLayout adViews = (LinearLayout) inflater.inflate(R.layout.native_banner_layout, adView, false);
        // The layout is inflated with attachToRoot set to false and then added by hand. Its layout
        // params therefore come from adView, and the inflated LinearLayout is kept as a reference
        // for the lookups that follow.
        adView.addView(adViews);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adViews.findViewById(com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R.id.ad_choices_container);
        // The options view is bound to both the ad and the NativeAdLayout. The container is
        // emptied first so it holds only this view, at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeBannerAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adViews.findViewById(com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R.id.native_ad_title);
        TextView nativeAdSocialContext = adViews.findViewById(com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R.id.native_ad_social_context);
        MediaView nativeAdIconView = adViews.findViewById(com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R.id.native_icon_view);
        Button nativeAdCallToAction = adViews.findViewById(com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        // Register the CTA button to listen for clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // adViews is the root the ad tracks and the icon is its media view. Only the button in
        // clickableViews reacts to clicks.
        nativeBannerAd.registerViewForInteraction(
                adViews, nativeAdIconView, clickableViews);
    }
}
