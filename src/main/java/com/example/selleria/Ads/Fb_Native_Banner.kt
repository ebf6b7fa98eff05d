/*
 * Loads Facebook Audience Network ads: a standard 50-dp banner placed in a given container, a
 * native banner shown in a NativeAdLayout, and a second native banner held for the Rv methods.
 * Placement IDs are read from PowerPreference keys, not from arguments. The context and ad objects
 * sit in companion fields shared by all callers, so getInstance must run before requestFBBannerAd
 * to set ctx. Each native load attaches a listener; the main flow inflates native_banner_layout on
 * success, while the Rv flow only keeps the ad and reloads after each impression.
 */
package com.example.selleria.Ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.selleria.R
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.preference.PowerPreference
import java.util.ArrayList

class Fb_Native_Banner {


    companion object {
        /**
         * Created eagerly with a non-null type; getInstance hands this same object to every
         * caller.
         */
        var mInstance: Fb_Native_Banner = Fb_Native_Banner()
        /**
         * Set by getInstance on every call; requestFBBannerAd builds its AdView with it, so it is
         * null until getInstance has run once.
         */
        var ctx: Context? = null
        var fbNativeBanner: NativeBannerAd? = null//for main
        var fbnativebannerRv: NativeBannerAd? = null//for rv
        var fbBanner: AdView? = null
        /**
         * Set by the Rv listener when an ad's media finishes downloading, so it holds the most
         * recent such ad.
         */
        var ad: Ad? = null


        /**
         * Both branches overwrite ctx, so the context from the latest call is the one later
         * banners use.
         */
        fun getInstance(context: Context): Fb_Native_Banner {
            if (mInstance == null) {
                ctx = context
                mInstance = Fb_Native_Banner()

            } else {
                ctx = context

            }

            return mInstance
        }

    }

    /**
     * Replaces the companion fbBanner with a new AdView on each call and adds it to adContainer
     * before loading, so the view is already in the hierarchy when the ad arrives. The placement
     * comes from the FB_Trans_Banner_All preference.
     */
    fun requestFBBannerAd(adId: String, adContainer: RelativeLayout) : AdView {
        fbBanner = AdView(
            ctx,
            PowerPreference.getDefaultFile().getString("FB_Trans_Banner_All"),
            AdSize.BANNER_HEIGHT_50
        )



        adContainer.addView(fbBanner)
        fbBanner!!.loadAd()
        return fbBanner as AdView
    }

    /**
     * Inflates native_banner_layout into nativeAdLayout and fills it from the ad. It then
     * registers the view so the SDK tracks impressions and clicks. The parameter shadows the
     * companion field, so every step here acts on the ad passed in.
     */
    fun inflateFBNativeBanner(
        context: Context,
        fbNativeBanner: NativeBannerAd,
        nativeAdLayout: NativeAdLayout
    ) {

        // Clears any earlier registration of this ad before it is bound to the new view.
        fbNativeBanner.unregisterView()
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false, so the next line adds the view itself; each call adds one more
        // child to nativeAdLayout.
        val adView: LinearLayout  = inflater.inflate(R.layout.native_banner_layout,nativeAdLayout, false) as LinearLayout
        nativeAdLayout.addView(adView)


        // The !! makes a layout without this id throw at once instead of failing later.
        val adChoicesContainer =
            adView.findViewById<RelativeLayout>(R.id.ad_choices_container)!!
        val adOptionsView = AdOptionsView(context, fbNativeBanner, nativeAdLayout)
        // Emptying the container first keeps exactly one AdOptionsView in it.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)


        // Create native UI using the ad metadata.
        val nativeAdTitle =
            adView.findViewById<TextView>(R.id.native_ad_title)!!
        val nativeAdSocialContext =
            adView.findViewById<TextView>(R.id.native_ad_social_context)!!
        val nativeAdIconView =
            adView.findViewById<MediaView>(R.id.native_icon_view)

        val nativeAdCallToAction =
            adView.findViewById<Button>(R.id.native_ad_call_to_action)!!
        nativeAdCallToAction.text = fbNativeBanner.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space, so the row does not shift when an
        // ad has no call to action.
        nativeAdCallToAction.visibility = if (fbNativeBanner.hasCallToAction()) View.VISIBLE else View.INVISIBLE

        // Set the Text.
        nativeAdTitle.text = fbNativeBanner.advertiserName
        nativeAdSocialContext.text = fbNativeBanner.adSocialContext


        // Register the CTA button to listen for clicks.
        val clickableViews: MutableList<View> =
            ArrayList()
        clickableViews.add(nativeAdCallToAction)
        // Only the call-to-action button is clickable; the icon MediaView is passed separately so
        // the SDK can fill it.
        fbNativeBanner.registerViewForInteraction(
            adView,
            nativeAdIconView,
            clickableViews
        )

    }

    /**
     * Makes a new NativeBannerAd for the main slot from the FB_Trans_Native_Banner_All preference
     * and loads it. dummy is hidden on either outcome, while nativeAdLayout is shown only on
     * success.
     */
    fun loadNAtiveBannerAd(
        context: Context,
        nativeAdLayout: NativeAdLayout,
        dummy: TextView
    ) {

        if (fbNativeBanner != null) {
            fbNativeBanner = null
        }

        fbNativeBanner = NativeBannerAd(
            context,
            PowerPreference.getDefaultFile().getString("FB_Trans_Native_Banner_All")
        )


       val  nativeAdListener = object : AdListener, NativeAdListener {

            // Hides both views on failure so no empty slot stays on screen, then logs the error
            // code and message.
            override fun onError(p0: Ad?, p1: AdError?) {
                nativeAdLayout.visibility = View.GONE
                dummy.visibility = View.GONE
                Log.e("NATIVE BANNER", "${p1!!.errorCode}|${p1.errorMessage}")
            }

            override fun onAdLoaded(loadedAd: Ad?) {
                Log.e("NATIVE BANNER", "Loaded")
                nativeAdLayout.visibility = View.VISIBLE
                dummy.visibility = View.GONE
                // loadedAd is the ad that loaded, even if another load has started since.
                inflateFBNativeBanner(context, loadedAd as NativeBannerAd, nativeAdLayout)
            }

            override fun onAdClicked(p0: Ad?) {
            }

            override fun onLoggingImpression(p0: Ad?) {
            }

            override fun onMediaDownloaded(p0: Ad?) {


            }

        }
        // The listener is attached before loadAd so the load's callbacks reach it.
        fbNativeBanner!!.setAdListener(nativeAdListener)
        // Load a new ad.
        fbNativeBanner!!.loadAd()




    }

    /**
     * Destroys any previous Rv ad before creating the next, so only one Rv request is live at a
     * time. Nothing here displays the ad; it stays in fbnativebannerRv for
     * inflateFBNativeBannerRv.
     */
    fun loadNAtiveBannerAdRv(
        context: Context
    ) {

        if (fbnativebannerRv != null) {
            fbnativebannerRv!!.destroy()
            fbnativebannerRv = null
        }


        fbnativebannerRv = NativeBannerAd(
            context,
            PowerPreference.getDefaultFile().getString("FB_Trans_Native_Banner_All")
        )


        val nativeAdListener = object : AdListener, NativeAdListener {

            override fun onError(p0: Ad?, p1: AdError?) {
                Log.e("NATIVE BANNER", "${p1!!.errorCode}|${p1.errorMessage}")
            }

            override fun onAdLoaded(p0: Ad?) {
                Log.e("NATIVE BANNER FB", "Loaded")
            }

            override fun onAdClicked(p0: Ad?) {
            }

            override fun onLoggingImpression(p0: Ad?) {
                // Each impression starts the next load, which destroys this ad and replaces
                // fbnativebannerRv with a new one.
                loadNAtiveBannerAdRv(context)
            }

            override fun onMediaDownloaded(p0: Ad?) {

                Log.d("OnMediadownlaoded", "Media is downlaoded")

                // Stores the ad in the shared companion field.
                ad = p0
            }

        }
        fbnativebannerRv!!.setAdListener(nativeAdListener)
        // Load a new ad.
        fbnativebannerRv!!.loadAd()




    }

    /**
     * Runs the same binding steps as inflateFBNativeBanner, so a change to the ids in
     * native_banner_layout must be made in both methods.
     */
    fun inflateFBNativeBannerRv(
        context: Context,
        fbNativeBanner: NativeBannerAd,
        nativeAdLayout: NativeAdLayout
    ) {

        fbNativeBanner.unregisterView()
        val inflater = LayoutInflater.from(context)
        val adView: LinearLayout  = inflater.inflate(R.layout.native_banner_layout,nativeAdLayout, false) as LinearLayout
        nativeAdLayout.addView(adView)


        val adChoicesContainer =
            adView.findViewById<RelativeLayout>(R.id.ad_choices_container)!!
        val adOptionsView = AdOptionsView(context, fbNativeBanner, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)


        // Create native UI using the ad metadata.
        val nativeAdTitle =
            adView.findViewById<TextView>(R.id.native_ad_title)!!
        val nativeAdSocialContext =
            adView.findViewById<TextView>(R.id.native_ad_social_context)!!
        val nativeAdIconView =
            adView.findViewById<MediaView>(R.id.native_icon_view)

        val nativeAdCallToAction =
            adView.findViewById<Button>(R.id.native_ad_call_to_action)!!
        nativeAdCallToAction.text = fbNativeBanner.adCallToAction
        nativeAdCallToAction.visibility = if (fbNativeBanner.hasCallToAction()) View.VISIBLE else View.INVISIBLE

        // Set the Text.
        nativeAdTitle.text = fbNativeBanner.advertiserName
        nativeAdSocialContext.text = fbNativeBanner.adSocialContext


        // Register the CTA button to listen for clicks.
        val clickableViews: MutableList<View> =
            ArrayList()
        clickableViews.add(nativeAdCallToAction)
        fbNativeBanner.registerViewForInteraction(
            adView,
            nativeAdIconView,
            clickableViews
        )

    }


}
