/*
 * Loads the splash screen's native ads from two networks in parallel and fills a layout with
 * whichever ad the splash screen picks. Each load method resets its flag to -1, and its listener
 * sets the flag to 1 or 0 and calls loadEnded. loadEnded reports to Splash only when neither flag
 * is -1. The loaded ads are kept in the companion fields fbNativeSplash and admobNative, which
 * every instance shares. Each flag is reset only by its own load method, so restarting just one
 * load reports again as soon as that load ends, paired with the other network's earlier result.
 */
package com.example.selleria.Ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.selleria.R
import com.example.selleria.activities.Splash
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.preference.PowerPreference

/**
 * The splash screen's native ad: one FB and one AdMob load. When both have ended, each as 1
 * (loaded) or 0 (not), Splash.onNativeLoadListener is told, and it shows FB first, then AdMob.
 */
class Splash_Native {
    /**
     * -1 while a load is pending, 0 after an error, 1 after a success; admobLoaded uses the same
     * values.
     */
    private var fbLoaded = -1
    private var admobLoaded = -1

    /**
     * Every listener calls this after setting its own flag, so the report goes out when the second
     * of the two loads ends.
     */
    private fun loadEnded() {
        if (fbLoaded != -1 && admobLoaded != -1) {
            Splash.onNativeLoadListener(fbLoaded, admobLoaded)
        }
    }

    fun loadFbNativeSplash(context: Context) {
        fbLoaded = -1
        // Releases the previous FB ad before the new one takes its place in the shared field.
        fbNativeSplash?.destroy()
        // The placement id is read from the default PowerPreference file under
        // FB_Trans_Native_All.
        val ad = NativeAd(context, PowerPreference.getDefaultFile().getString("FB_Trans_Native_All"))
        fbNativeSplash = ad
        ad.setAdListener(object : NativeAdListener {
            override fun onMediaDownloaded(p0: Ad?) {}

            override fun onError(p0: Ad?, p1: AdError?) {
                Log.e("FB SPLASH NATIVE", "Failed ${p1?.errorCode}")
                fbLoaded = 0
                loadEnded()
            }

            override fun onAdLoaded(p0: Ad?) {
                fbLoaded = 1
                loadEnded()
            }

            override fun onAdClicked(p0: Ad?) {}

            override fun onLoggingImpression(p0: Ad?) {}
        })
        ad.loadAd()
    }

    fun loadAdmobNative(context: Context) {
        // Reset before the request, so the report waits for this load's outcome.
        admobLoaded = -1
        // The placement id is read from Admob_Trans_Native_All. The unified ad callback destroys
        // any earlier admobNative before storing the new one, so only the latest ad is held.
        AdLoader.Builder(context, PowerPreference.getDefaultFile().getString("Admob_Trans_Native_All"))
            .forUnifiedNativeAd { unifiedNativeAd ->
                admobNative?.destroy()
                admobNative = unifiedNativeAd
            }
            .withAdListener(object : AdListener() {
                // The error code is only logged; any failure counts as 0.
                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.e("ADMOB SPLASH NATIVE", "Failed $errorCode")
                    admobLoaded = 0
                    loadEnded()
                }

                override fun onAdLoaded() {
                    admobLoaded = 1
                    loadEnded()
                }
            }).build().loadAd(AdRequest.Builder().build())
    }

    /** CTA on top: the fb_native_tcta layout. */
    fun inflateFbAdtcta(context: Context, nativeAd: NativeAd, nativeAdLayout: NativeAdLayout) {
        inflateFb(context, nativeAd, nativeAdLayout, R.layout.fb_native_tcta)
    }

    /** CTA at the bottom: the fb_native_bcta_splash layout, which also shows the sponsored label. */
    fun inflateFbAdbcta(context: Context, nativeAd: NativeAd, nativeAdLayout: NativeAdLayout) {
        val adView = inflateFb(context, nativeAd, nativeAdLayout, R.layout.fb_native_bcta_splash)
        // Only this layout has the sponsored label, so it is filled after the shared work in
        // inflateFb.
        adView.findViewById<TextView>(R.id.native_ad_sponsored_label)!!.text = nativeAd.sponsoredTranslation
    }

    private fun inflateFb(context: Context, nativeAd: NativeAd, nativeAdLayout: NativeAdLayout, layout: Int): View {
        // Detaches the ad from views it was registered with before, so the same NativeAd can be
        // shown again in a new layout.
        nativeAd.unregisterView()
        // Inflated without attaching, so the old children can be removed and the new view added
        // once.
        val adView = LayoutInflater.from(context).inflate(layout, nativeAdLayout, false)
        nativeAdLayout.removeAllViews()
        nativeAdLayout.addView(adView)
        val adChoices = adView.findViewById<LinearLayout>(R.id.ad_choices_container)!!
        adChoices.removeAllViews()
        // The AdChoices view is put first in its container after any earlier one is removed.
        adChoices.addView(AdOptionsView(context, nativeAd, nativeAdLayout), 0)
        adView.findViewById<TextView>(R.id.native_ad_title)!!.text = nativeAd.advertiserName
        adView.findViewById<TextView>(R.id.native_ad_body)!!.text = nativeAd.adBodyText
        adView.findViewById<TextView>(R.id.native_ad_social_context)!!.text = nativeAd.adSocialContext
        val cta = adView.findViewById<Button>(R.id.native_ad_call_to_action)!!
        // INVISIBLE instead of GONE keeps the button's space in the layout.
        cta.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        cta.text = nativeAd.adCallToAction
        // Registers the view for impressions, with native_ad_media as the media view and
        // native_ad_icon as the icon. Only the CTA button is listed as clickable.
        nativeAd.registerViewForInteraction(
            adView, adView.findViewById(R.id.native_ad_media)!!,
            adView.findViewById<MediaView>(R.id.native_ad_icon)!!, listOf<View>(cta)
        )
        // Returned so that inflateFbAdbcta can fill its extra label.
        return adView
    }

    fun populateUnifiedNativeAdSlctr(context: Context, nativeAd: UnifiedNativeAd, admob: FrameLayout) {
        // Inflated with no parent, so the root's own layout params are dropped and addView applies
        // defaults.
        val adView = LayoutInflater.from(context)
            .inflate(R.layout.admob_native_inner_layout, null) as UnifiedNativeAdView
        admob.removeAllViews()
        admob.addView(adView)
        adView.mediaView = adView.findViewById(R.id.dash_ad_media)
        adView.headlineView = adView.findViewById<TextView>(R.id.dash_ad_headline)!!.apply { text = nativeAd.headline }
        adView.bodyView = adView.findViewById<TextView>(R.id.dash_ad_body)!!.apply { text = nativeAd.body }
        adView.callToActionView =
            adView.findViewById<Button>(R.id.dash_ad_call_to_action)!!.apply { text = nativeAd.callToAction }
        adView.iconView = adView.findViewById<ImageView>(R.id.dash_ad_app_icon)!!.apply {
            // An ad without an icon hides the view instead of leaving it empty.
            if (nativeAd.icon == null) visibility = View.GONE else setImageDrawable(nativeAd.icon.drawable)
        }
        // Called after every asset view is set, so the SDK knows all of them when it binds the ad.
        adView.setNativeAd(nativeAd)
    }

    companion object {
        var fbNativeSplash: NativeAd? = null
        var admobNative: UnifiedNativeAd? = null
        /**
         * A single instance, created when the companion is first loaded and returned by
         * getInstance.
         */
        private val instance = Splash_Native()

        fun getInstance(): Splash_Native = instance
    }
}
