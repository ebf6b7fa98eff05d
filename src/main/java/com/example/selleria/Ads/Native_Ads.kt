/*
 * Loads native ads from the Facebook Audience Network SDK and from Google's AdMob, and draws them
 * into container views. Each loaded ad is kept in a companion-object field, so every caller shares
 * the same ads. Each load method reads its unit ID from PowerPreference's default file and
 * destroys the ad already in its field before replacing it. It then either reports to an
 * adLoadedCallBack or, for the Rv1 to Rv3 slots, inflates the ad straight into the given views,
 * trying Facebook first and AdMob on error. The inflate and populate methods take one loaded ad,
 * show its container, hide the other container and the placeholder, and bind the ad's text, media
 * and click targets into a freshly inflated layout.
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
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.selleria.R
import com.example.voicetranslator.interfaces.adLoadedCallBack
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.preference.PowerPreference

import java.util.ArrayList

/**
 * Has no instance state; every field and method sits in the companion object, so all screens read
 * and replace the same ads.
 */
class Native_Ads {

    companion object {

        /**
         * One Facebook ad per slot, filled by loadFbNativeForRv1, 2 and 3. Each loader destroys
         * and nulls the previous value before creating a new one, so a slot holds at most one live
         * Facebook ad.
         */
        var fbNativeForRv1: com.facebook.ads.NativeAd? = null
        var fbNativeForRv2: com.facebook.ads.NativeAd? = null
        var fbNativeForRv3: com.facebook.ads.NativeAd? = null

        /**
         * AdMob counterparts of the slot fields. They are filled only by the forUnifiedNativeAd
         * handlers in loadAdmobNativeForRv1 to 3, which destroy the old ad before storing the new
         * one.
         */
        var admobNativeForRv1: UnifiedNativeAd? = null
        var admobNativeForRv2: UnifiedNativeAd? = null
        var admobNativeForRv3: UnifiedNativeAd? = null

        /**
         * Set by loadAdmobNative when an ad arrives. Nothing here draws it; a caller has to pass
         * it to populateUnifiedNativeAd.
         */
        var admobNative: UnifiedNativeAd? = null
        /**
         * Holds the latest ad from loadFbNative. It is nulled on each impression, so the reload
         * that follows finds nothing to destroy and the ad on screen stays alive.
         */
        var fbNativeMix: com.facebook.ads.NativeAd? = null

        /**
         * Holds the latest ad from loadFbNativeSmall. It follows the same impression rule as
         * fbNativeMix.
         */
        var fbNativeSmall: com.facebook.ads.NativeAd? = null

        /**
         * Starts true. loadFbNative calls back.onFBAdReceive on a load only while this is true,
         * and clears it right after. It is set true again by loadFbNative's onError and by a
         * reported load in loadFbNativeSmall.
         */
        var isFirstTime = true
        /**
         * Starts true and is cleared by the first small-ad impression. Nothing here sets it back,
         * so after that point loadFbNativeSmall's successful loads reach no caller.
         */
        var isFbnativesmall = true

        /**
         * Requests one AdMob native ad using the unit ID stored under "Admob_Trans_Native_All" and
         * keeps it in admobNative. Success is reported through back.onFBAdReceive, the same
         * callback the Facebook loaders use. Failure is only logged, so this method never calls
         * back.onErrorAd.
         */
        fun loadAdmobNative(context: Context, back: adLoadedCallBack
        ) {

            val builder = AdLoader.Builder(
                context,
                PowerPreference.getDefaultFile()
                    .getString("Admob_Trans_Native_All")
            )

            // Runs with each delivered ad. It destroys the ad previously held in admobNative so
            // that ad's resources are released, then stores the new one in its place.
            builder.forUnifiedNativeAd { unifiedNativeAd ->
                if (admobNative != null) {
                    admobNative?.destroy()
                }
                admobNative = unifiedNativeAd
            }

            // Video creatives start muted. The options only take effect because they are passed to
            // the builder before build() is called.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {
                // Only the numeric error code is logged. The caller gets no signal, so anything
                // waiting on this load keeps waiting.
                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.e("ADMOB NATIVE", "Failed $errorCode")
                }

                // super is called before signalling. The caller then reads admobNative rather than
                // getting the ad as an argument.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    back.onFBAdReceive()
                }

                // Impression and click are only logged. Unlike the Facebook loaders, nothing is
                // reloaded here.
                override fun onAdImpression() {
                    Log.e("DB_NATIVE", "IMPRESSION")
                    super.onAdImpression()
                }

                override fun onAdClicked() {
                    Log.e("DB_NATIVE", "CLICKED")
                    super.onAdClicked()
                }
            }).build()

            // Sends a default request with no targeting. Results arrive later through the handler
            // and listener set above, not as a return value.
            adLoader.loadAd(AdRequest.Builder().build())

        }

        /**
         * Shows an AdMob ad inside admob and hides the Facebook layout and the placeholder. It
         * inflates admob_native_inner_layout and maps each asset view by ID. It then fills each
         * asset or hides it, and finally links the ad to the view. Because admob is emptied first,
         * a repeat call replaces the earlier ad view instead of stacking a second one.
         */
        fun populateUnifiedNativeAd(
            context: Context,
            nativeAd: UnifiedNativeAd,
            admob: FrameLayout,
            fb: NativeAdLayout,
            adDummyPrivacy: RelativeLayout
        ) {
            adDummyPrivacy.setVisibility(View.GONE)
            fb.setVisibility(View.GONE)
            admob.setVisibility(View.VISIBLE)

            // Inflated with a null parent, so layout params on the XML root are ignored until the
            // view is added. The cast throws ClassCastException if the layout's root is not a
            // UnifiedNativeAdView.
            val adView =
                LayoutInflater.from(context)
                    .inflate(R.layout.admob_native_inner_layout, null) as UnifiedNativeAdView
            admob.removeAllViews()
            admob.addView(adView)

            // Registering each asset view on the UnifiedNativeAdView tells the SDK which views
            // belong to the ad. Every ID must exist in the layout: a missing one leaves its view
            // null, and the visibility calls below then throw.
            adView.mediaView = adView.findViewById(R.id.dash_ad_media)
            adView.headlineView = adView.findViewById(R.id.dash_ad_headline)
            adView.bodyView = adView.findViewById(R.id.dash_ad_body)
            adView.callToActionView = adView.findViewById(R.id.dash_ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.dash_ad_app_icon)
            adView.priceView = adView.findViewById(R.id.dash_ad_price)
            adView.starRatingView = adView.findViewById(R.id.dash_ad_stars)
            adView.storeView = adView.findViewById(R.id.dash_ad_store)
            adView.advertiserView = adView.findViewById(R.id.dash_ad_advertiser)

            (adView.headlineView as TextView).text = nativeAd.headline
            // Every optional asset below follows one rule: a null value hides its view, otherwise
            // the view is shown and filled. For example, an ad with a body but no price or store
            // shows the body and hides the price and store views. The headline is set with no null
            // check.
            if (nativeAd.body == null) {
                adView.bodyView.visibility = View.GONE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                adView.callToActionView.visibility = View.GONE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon.drawable
                )
                adView.iconView.visibility = View.VISIBLE
            }

            if (nativeAd.price == null) {
                adView.priceView.visibility = View.GONE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }

            if (nativeAd.store == null) {
                adView.storeView.visibility = View.GONE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }

            // starRating is a Double and RatingBar takes a Float, so 4.5 becomes 4.5f. A null
            // rating hides the bar instead.
            if (nativeAd.starRating == null) {
                adView.starRatingView.visibility = View.GONE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating.toFloat()
                adView.getStarRatingView().visibility = View.VISIBLE

            }

            if (nativeAd.advertiser == null) {
                adView.advertiserView.visibility = View.GONE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE

            }

            // Called only after every asset view is mapped and filled, so the ad is attached to a
            // view whose contents are already final.
            adView.setNativeAd(nativeAd)

            // Lifecycle callbacks are attached only when the ad carries video. The onVideoEnd
            // override adds nothing beyond the superclass call.
            val vc = nativeAd.videoController
            if (vc.hasVideoContent()) {
                vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        super.onVideoEnd()
                    }
                }
            }
        }

        /**
         * Loads a Facebook native ad into fbNativeMix using the unit ID under
         * "FB_Trans_Native_All". A failure always reaches back.onErrorAd, but a success reaches
         * back.onFBAdReceive only while isFirstTime is true. After the callback, the caller is
         * expected to pass fbNativeMix to one of the inflate methods. Each impression starts a
         * fresh load, so the field usually holds a ready ad for the next screen.
         */
        fun loadFbNative(context: Context, back: adLoadedCallBack) {
            Log.e("INITTT", "2")

            // Destroys the previous ad and clears the field before the replacement is created, so
            // at most one ad from this loader is alive.
            if (fbNativeMix != null) {
                fbNativeMix?.destroy()
                fbNativeMix = null
            }
            fbNativeMix =
                com.facebook.ads.NativeAd(
                    context,
                    PowerPreference.getDefaultFile()
                        .getString("FB_Trans_Native_All")
                )
            // The listener is attached before loadAd is called, so no result can arrive unheard.
            fbNativeMix!!.setAdListener(object : NativeAdListener {
                override fun onMediaDownloaded(p0: Ad?) {
                    // Native ad finished downloading all assets
                    Log.e("FB Native", "Native ad finished downloading all assets.")
                }

                // Resetting the flag lets the next successful load, for example a retry after this
                // error, report to its caller again.
                override fun onError(p0: Ad?, p1: AdError?) {
                    // Native ad failed to load
                    isFirstTime = true
                    back.onErrorAd()
                    Log.e("FB_Native", "" + p1!!.errorCode)
                    Log.e("FB Native", "Native ad failed to load: " + p1!!.errorMessage)
                }

                // Example: the first call loads, onFBAdReceive fires and the flag drops to false.
                // A later call that loads without an error in between still fills fbNativeMix, but
                // it calls back nothing.
                override fun onAdLoaded(p0: Ad?) {
                    // Native ad is loaded and ready to be displayed

                    if (isFirstTime) {
                        back.onFBAdReceive()
                        isFirstTime = false
                    }

                    Log.e("FB Native", "Native ad is loaded and ready to be displayed!")


                }

                override fun onAdClicked(p0: Ad?) {
                    // Native ad clicked
                    Log.e("FB Native", "Native ad clicked!")
                }

                // An impression starts loading the next ad at once. The shown ad is let go from
                // fbNativeMix first, so the reload doesn't destroy it while it is on screen. The
                // new ad is left for the next caller to inflate.
                override fun onLoggingImpression(p0: Ad?) {
                    // Native ad impression: preload the next ad without a callback
                    fbNativeMix = null
                    // The replacement load uses this same listener code, so its own impression
                    // will start yet another load. That makes a chain of one preload per
                    // impression.
                    loadFbNative(context, object : adLoadedCallBack {
                        override fun onErrorAd() {

                        }

                        override fun onFBAdReceive() {
                        }

                    })
                    // The flag is cleared right after the silent reload starts, so that reload's
                    // success is not taken as a first load. It stays false until an onError or a
                    // reported small-ad load sets it true.
                    isFirstTime = false
                    Log.e("FB Native", "Native ad impression logged!")
                }


            })

            // Starts an asynchronous load; the outcome arrives in the listener above.
            fbNativeMix!!.loadAd()
        }

        /**
         * Draws a loaded Facebook ad into nativeAdLayout using fb_native_hctr, and hides the AdMob
         * container and the placeholder. The ad's previous registration is removed first, so the
         * same ad can be rebound to a new view.
         */
        fun inflateFbAdbcta(
            context: Context,
            nativeAd: NativeAd,
            nativeAdLayout: NativeAdLayout,
            admob: FrameLayout,
            dummy_ad: RelativeLayout
        ) {
            nativeAdLayout.visibility = View.VISIBLE
            dummy_ad.visibility = View.GONE
            admob.visibility = View.GONE

            nativeAd.unregisterView();

            // Add the Ad view into the ad container.
            val inflater = LayoutInflater.from(context)
            // Inflate the Ad view.
            val adView: LinearLayout = inflater.inflate(
                R.layout.fb_native_hctr,
                nativeAdLayout, false
            ) as LinearLayout
            // The view was inflated with nativeAdLayout as parent but not attached, so the XML
            // layout params apply. Clearing the layout first means a repeat call replaces the old
            // ad view rather than stacking.
            nativeAdLayout.removeAllViews()

            nativeAdLayout.addView(adView)

            // Add the AdOptionsView
            val adChoicesContainer: LinearLayout = adView.findViewById(R.id.ad_choices_container)!!
            // The AdOptionsView is built from this ad and layout. Clearing its container before
            // adding at index 0 keeps exactly one options view after repeated calls.
            val adOptionsView =
                AdOptionsView(context, nativeAd, nativeAdLayout)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon: AdIconView = adView.findViewById(R.id.native_ad_icon)!!
            // Each lookup ends in !!, so a layout missing any of these IDs throws
            // NullPointerException here, before anything is bound.
            val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)!!
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)!!
            val nativeAdSocialContext: TextView = adView.findViewById(R.id.native_ad_social_context)!!
            val nativeAdBody: TextView = adView.findViewById(R.id.native_ad_body)!!
            val nativeAdCallToAction: Button = adView.findViewById(R.id.native_ad_call_to_action)!!

            // Set the Text.
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when an ad has no call to action.
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            // Only the call-to-action button is listed as clickable. The media and icon views are
            // handed to the SDK separately below.
            clickableViews.add(nativeAdCallToAction)

            // Binds the ad's media into nativeAdMedia and its icon into nativeAdIcon, and makes
            // the listed views respond to taps. It runs last so every text field is already set.
            nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon as MediaView,
                clickableViews
            )

        }

        /**
         * Works the same way as inflateFbAdbcta: it hides the same views, clears the layout and
         * binds the same IDs. The only difference is that it inflates fb_native_tcta.
         */
        fun inflateFbAdtcta(
            context: Context,
            nativeAd: NativeAd,
            nativeAdLayout: NativeAdLayout,
            admob: FrameLayout,
            dummy_ad: RelativeLayout
        ) {
            nativeAdLayout.visibility = View.VISIBLE
            dummy_ad.visibility = View.GONE
            admob.visibility = View.GONE
            // Unregistering first lets a ad that was already shown elsewhere be bound to this new
            // view.
            nativeAd.unregisterView();

            // Add the Ad view into the ad container.
            val inflater = LayoutInflater.from(context)
            // Inflate the Ad view.
            val adView: LinearLayout = inflater.inflate(
                R.layout.fb_native_tcta,
                nativeAdLayout, false
            ) as LinearLayout
            // Clears the container so repeat calls replace the previous view.
            nativeAdLayout.removeAllViews()

            nativeAdLayout.addView(adView)

            // Add the AdOptionsView
            val adChoicesContainer: LinearLayout = adView.findViewById(R.id.ad_choices_container)!!
            val adOptionsView =
                AdOptionsView(context, nativeAd, nativeAdLayout)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon: AdIconView = adView.findViewById(R.id.native_ad_icon)!!
            val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)!!
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)!!
            val nativeAdSocialContext: TextView = adView.findViewById(R.id.native_ad_social_context)!!
            val nativeAdBody: TextView = adView.findViewById(R.id.native_ad_body)!!
            val nativeAdCallToAction: Button = adView.findViewById(R.id.native_ad_call_to_action)!!

            // Set the Text.
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext

            // Same rule as in inflateFbAdbcta: a missing call to action hides the button but keeps
            // its space.
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdCallToAction)

            nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon as MediaView,
                clickableViews
            )

        }

        /**
         * Loads into fbNativeSmall using the same unit-ID key as loadFbNative. Every failure
         * reaches back.onErrorAd. A success reaches back.onFBAdReceive only while isFbnativesmall
         * is true, which holds until the first small-ad impression.
         */
        fun loadFbNativeSmall(
            context: Context,
            back: adLoadedCallBack

        ) {
            Log.e("INITTT", "2")

            // The old ad is destroyed before being overwritten, which frees it even though the
            // field is not nulled first.
            if (fbNativeSmall != null) {
                fbNativeSmall!!.destroy()
            }
            fbNativeSmall =
                com.facebook.ads.NativeAd(
                    context,
                    PowerPreference.getDefaultFile()
                        .getString("FB_Trans_Native_All")
                )
            fbNativeSmall!!.setAdListener(object : NativeAdListener {
                override fun onMediaDownloaded(p0: Ad?) {
                    // Native ad finished downloading all assets
                    Log.e("FB Native", "Native ad finished downloading all assets.")
                }

                // The error goes to the caller unconditionally, and neither flag changes here.
                override fun onError(p0: Ad?, p1: AdError?) {
                    // Native ad failed to load
                    back.onErrorAd()
                    Log.e("FB Native", "Native ad failed to load: " + p1!!.errorMessage)

                }

                // Once an impression has cleared isFbnativesmall, successful loads here update
                // fbNativeSmall silently.
                override fun onAdLoaded(p0: Ad?) {
                    // Native ad is loaded and ready to be displayed

                    if (isFbnativesmall) {
                        back.onFBAdReceive()
                        isFirstTime = true
                    }

                    Log.e("FB Native", "Native ad is loaded and ready to be displayed!")


                }

                override fun onAdClicked(p0: Ad?) {
                    // Native ad clicked
                    Log.e("FB Native", "Native ad clicked!")
                }

                // As in loadFbNative, an impression lets the shown ad go and starts loading a
                // replacement ad whose callbacks do nothing.
                override fun onLoggingImpression(p0: Ad?) {
                    // Native ad impression: preload the next ad without a callback
                    fbNativeSmall = null
                    // The replacement load runs this same listener, so each later impression
                    // triggers one more silent load.
                    loadFbNativeSmall(context, object : adLoadedCallBack {
                        override fun onErrorAd() {

                        }

                        override fun onFBAdReceive() {
                        }

                    })
                    // This is the only place the gate is cleared. The load started just above
                    // therefore cannot report through its own flag check.
                    isFbnativesmall = false
                    Log.e("FB Native", "Native ad impression logged!")


                }


            })

            fbNativeSmall!!.loadAd()
        }

        /**
         * Draws a small Facebook ad into nativeAdLayout using fb_native_layout_small, including
         * the ad's sponsored label, and hides the TextView placeholder. It leaves other sibling
         * views' visibility alone and does not empty nativeAdLayout before adding.
         */
        fun inflateFbSmallAd(
            context: Context,
            nativeAd: NativeAd,
            nativeAdLayout: NativeAdLayout,
            dummy_ad: TextView
        ) {

            nativeAdLayout.visibility = View.VISIBLE
            dummy_ad.visibility = View.GONE
            // Drops any earlier view registration of this ad before it is bound again.
            nativeAd.unregisterView();

            // Add the Ad view into the ad container.
            val inflater = LayoutInflater.from(context)
            // Inflate the Ad view.
            val adView: ConstraintLayout = inflater.inflate(
                R.layout.fb_native_layout_small,
                nativeAdLayout, false
            ) as ConstraintLayout
            // The inflated view is attached with its XML layout params, since it was inflated
            // against nativeAdLayout.
            nativeAdLayout.addView(adView)

            // Add the AdOptionsView
            val adChoicesContainer: LinearLayout =
                adView.findViewById(R.id.small_ad_choices_container)!!
            val adOptionsView =
                AdOptionsView(context, nativeAd, nativeAdLayout)
            // Clears the container so only one options view is present.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon: AdIconView = adView.findViewById(R.id.small_native_ad_icon)!!
            val nativeAdTitle: TextView = adView.findViewById(R.id.small_native_ad_title)!!
            val nativeAdMedia: MediaView = adView.findViewById(R.id.small_native_ad_media)!!
            val nativeAdSocialContext: TextView =
                adView.findViewById(R.id.small_native_ad_social_context)!!
            val nativeAdBody: TextView = adView.findViewById(R.id.small_native_ad_body)!!
            val sponsoredLabel: TextView =
                adView.findViewById(R.id.small_native_ad_sponsored_label)!!
            val nativeAdCallToAction: Button =
                adView.findViewById(R.id.small_native_ad_call_to_action)!!

            // Set the Text.
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction
            // Uses the label text the ad itself supplies, rather than a fixed string from the app.
            sponsoredLabel.text = nativeAd.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdCallToAction)

            // Registers the whole small layout for this ad, with only the call-to-action button
            // listed as clickable.
            nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon as MediaView,
                clickableViews
            )

        }

        /**
         * Binds exactly like inflateFbSmallAd, with the same layout and IDs. It takes no
         * placeholder, though, and changes only nativeAdLayout's visibility, for containers that
         * have nothing to hide.
         */
        fun inflateFbSmallAdconvo(
            context: Context,
            nativeAd: NativeAd,
            nativeAdLayout: NativeAdLayout
        ) {

            nativeAdLayout.visibility = View.VISIBLE

            // Same rebinding rule as the other inflaters: the old registration is removed before
            // the new view is bound.
            nativeAd.unregisterView();

            // Add the Ad view into the ad container.
            val inflater = LayoutInflater.from(context)
            // Inflate the Ad view.
            val adView: ConstraintLayout = inflater.inflate(
                R.layout.fb_native_layout_small,
                nativeAdLayout, false
            ) as ConstraintLayout
            // Adds the new view without first clearing nativeAdLayout.
            nativeAdLayout.addView(adView)

            // Add the AdOptionsView
            val adChoicesContainer: LinearLayout =
                adView.findViewById(R.id.small_ad_choices_container)!!
            val adOptionsView =
                AdOptionsView(context, nativeAd, nativeAdLayout)
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon: AdIconView = adView.findViewById(R.id.small_native_ad_icon)!!
            val nativeAdTitle: TextView = adView.findViewById(R.id.small_native_ad_title)!!
            val nativeAdMedia: MediaView = adView.findViewById(R.id.small_native_ad_media)!!
            val nativeAdSocialContext: TextView =
                adView.findViewById(R.id.small_native_ad_social_context)!!
            val nativeAdBody: TextView = adView.findViewById(R.id.small_native_ad_body)!!
            val sponsoredLabel: TextView =
                adView.findViewById(R.id.small_native_ad_sponsored_label)!!
            val nativeAdCallToAction: Button =
                adView.findViewById(R.id.small_native_ad_call_to_action)!!

            // Set the Text.
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext
            // A missing call to action hides the button but keeps its space.
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction
            sponsoredLabel.text = nativeAd.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdCallToAction)

            nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon as MediaView,
                clickableViews
            )

        }

        /**
         * Fills slot 1 with no callback: the three views are the result. A loaded Facebook ad is
         * drawn with inflateFbAdbcta. On error, the same three views go to loadAdmobNativeForRv1,
         * and if that also fails, all three are hidden.
         */
        fun loadFbNativeForRv1(
            context: Context,
            fbAd: NativeAdLayout,
            admobAd: FrameLayout,
            dummyAd: RelativeLayout
        ) {
            // Destroys and clears the previous slot-1 ad before making a new one, so repeated
            // calls do not keep older ads alive.
            if (fbNativeForRv1 != null) {
                fbNativeForRv1?.destroy()
                fbNativeForRv1 = null
            }
            fbNativeForRv1 =
                com.facebook.ads.NativeAd(
                    context,
                    PowerPreference.getDefaultFile()
                        .getString("FB_Trans_Native_All")
                )
            fbNativeForRv1!!.setAdListener(object : NativeAdListener {
                override fun onMediaDownloaded(p0: Ad?) {
                    // Native ad finished downloading all assets
                    Log.e("FB Native", "Native ad finished downloading all assets.")
                }

                // Falls back to AdMob with the unchanged views, so the fallback decides the slot's
                // final state.
                override fun onError(p0: Ad?, p1: AdError?) {
                    // Native ad failed to load, fall back to AdMob

                    loadAdmobNativeForRv1(context, fbAd, admobAd, dummyAd)
                    Log.e("FB Native", "Native ad failed to load: " + p1!!.errorMessage)

                }

                override fun onAdLoaded(p0: Ad?) {
                    // Native ad is loaded and ready to be displayed

                    if (fbAd != null && admobAd != null && dummyAd != null && context != null) {
                        // Inflates from the field rather than p0, and only when the field is still
                        // set.
                        if (fbNativeForRv1 != null) {
                            fbAd!!.visibility = View.VISIBLE
                            admobAd!!.visibility = View.GONE
                            dummyAd!!.visibility = View.GONE

                            inflateFbAdbcta(context, fbNativeForRv1!!, fbAd, admobAd, dummyAd)
                        }
                    }

                    Log.e("FB Native", "Native ad is loaded and ready to be displayed!")


                }

                override fun onAdClicked(p0: Ad?) {
                    // Native ad clicked
                    Log.e("FB Native", "Native ad clicked!")
                }

                // Impressions are only logged; unlike loadFbNative, this slot does not preload a
                // replacement.
                override fun onLoggingImpression(p0: Ad?) {
                    // Native ad impression
                    Log.e("FB Native", "Native ad impression logged!")
                }


            })

            fbNativeForRv1!!.loadAd()
        }

        /**
         * Same flow as loadFbNativeForRv1 for slot 2, using fbNativeForRv2 and
         * loadAdmobNativeForRv2. Inflation is wrapped in try/catch, so a binding error is printed
         * instead of thrown.
         */
        fun loadFbNativeForRv2(
            context: Context,
            fbAd: NativeAdLayout,
            admobAd: FrameLayout,
            dummyAd: RelativeLayout
        ) {

            if (fbNativeForRv2 != null) {
                fbNativeForRv2?.destroy()
                fbNativeForRv2 = null
            }
            fbNativeForRv2 =
                com.facebook.ads.NativeAd(
                    context,
                    PowerPreference.getDefaultFile()
                        .getString("FB_Trans_Native_All")
                )
            fbNativeForRv2!!.setAdListener(object : NativeAdListener {
                override fun onMediaDownloaded(p0: Ad?) {
                    // Native ad finished downloading all assets
                    Log.e("FB Native", "Native ad finished downloading all assets.")
                }

                override fun onError(p0: Ad?, p1: AdError?) {
                    // Native ad failed to load, fall back to AdMob
                    Log.e("FB Native", "Native ad failed to load: " + p1!!.errorMessage)
                    // The fallback starts after the error is logged, and it receives the same
                    // three views.
                    loadAdmobNativeForRv2(context, fbAd, admobAd, dummyAd)


                }

                override fun onAdLoaded(p0: Ad?) {
                    // Native ad is loaded and ready to be displayed


                    Log.e("FB Native", "Native ad is loaded and ready to be displayed!")

                    fbAd!!.visibility = View.VISIBLE
                    admobAd!!.visibility = View.GONE
                    dummyAd!!.visibility = View.GONE
                    // The containers are switched before inflating. If inflateFbAdbcta throws, for
                    // example on a missing view ID, fbAd stays visible with whatever it held
                    // before.
                    try {
                        inflateFbAdbcta(context, fbNativeForRv2!!, fbAd, admobAd, dummyAd)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                }

                override fun onAdClicked(p0: Ad?) {
                    // Native ad clicked
                    Log.e("FB Native", "Native ad clicked!")
                }

                override fun onLoggingImpression(p0: Ad?) {
                    // Native ad impression
                    Log.e("FB Native", "Native ad impression logged!")
                }


            })

            fbNativeForRv2!!.loadAd()
        }

        /**
         * Same flow as slot 1 for slot 3, using fbNativeForRv3 and loadAdmobNativeForRv3. There is
         * no field check or try/catch around inflation, so a binding error propagates out of
         * onAdLoaded.
         */
        fun loadFbNativeForRv3(
            context: Context,
            fbAd: NativeAdLayout,
            admobAd: FrameLayout,
            dummyAd: RelativeLayout
        ) {

            if (fbNativeForRv3 != null) {
                fbNativeForRv3?.destroy()
                fbNativeForRv3 = null
            }
            fbNativeForRv3 =
                com.facebook.ads.NativeAd(
                    context,
                    PowerPreference.getDefaultFile()
                        .getString("FB_Trans_Native_All")
                )
            fbNativeForRv3!!.setAdListener(object : NativeAdListener {
                override fun onMediaDownloaded(p0: Ad?) {
                    // Native ad finished downloading all assets
                    Log.e("FB Native", "Native ad finished downloading all assets.")
                }

                override fun onError(p0: Ad?, p1: AdError?) {

                    // Switches slot 3 to AdMob on any Facebook error.
                    loadAdmobNativeForRv3(context, fbAd, admobAd, dummyAd)
                    Log.e("FB Native", "Native ad failed to load: " + p1!!.errorMessage)

                }

                override fun onAdLoaded(p0: Ad?) {
                    // Native ad is loaded and ready to be displayed


                    fbAd!!.visibility = View.VISIBLE
                    admobAd!!.visibility = View.GONE
                    dummyAd!!.visibility = View.GONE

                    // fbNativeForRv3!! throws if the field is null when this runs.
                    inflateFbAdbcta(context, fbNativeForRv3!!, fbAd, admobAd, dummyAd)

                    Log.e("FB Native", "Native ad is loaded and ready to be displayed!")


                }

                override fun onAdClicked(p0: Ad?) {
                    // Native ad clicked
                    Log.e("FB Native", "Native ad clicked!")
                }

                override fun onLoggingImpression(p0: Ad?) {
                    // Native ad impression
                    Log.e("FB Native", "Native ad impression logged!")
                }


            })

            fbNativeForRv3!!.loadAd()
        }

        /**
         * The AdMob fallback for slot 1. On success it draws admobNativeForRv1 into admobAd with
         * populateUnifiedNativeAd. On failure it hides all three views, so the slot collapses to
         * no space.
         */
        fun loadAdmobNativeForRv1(
            context: Context,
            fbAd: NativeAdLayout,
            admobAd: FrameLayout,
            dummyAd: RelativeLayout
        ) {
            val builder = AdLoader.Builder(
                context,
                PowerPreference.getDefaultFile()
                    .getString("Admob_Trans_Native_All")
            )

            // Destroys the old slot-1 AdMob ad before storing the newly delivered one.
            builder.forUnifiedNativeAd { unifiedNativeAd ->
                if (admobNativeForRv1 != null) {
                    admobNativeForRv1?.destroy()
                }
                admobNativeForRv1 = unifiedNativeAd
            }

            // Video starts muted, the same as in loadAdmobNative.
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.e("ADMOB NATIVE", "Failed $errorCode")

                    // Both networks have now failed for this slot, so nothing, not even the
                    // placeholder, is left visible.
                    fbAd!!.visibility = View.GONE
                    admobAd!!.visibility = View.GONE
                    dummyAd!!.visibility = View.GONE

                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    fbAd!!.visibility = View.GONE
                    admobAd!!.visibility = View.VISIBLE
                    dummyAd!!.visibility = View.GONE

                    // Reads the ad stored by the forUnifiedNativeAd handler above. The !! throws
                    // if that field is still null.
                    populateUnifiedNativeAd(
                        context,
                        admobNativeForRv1!!,
                        admobAd,
                        fbAd,
                        dummyAd
                    )
                }

                override fun onAdImpression() {
                    Log.e("DB_NATIVE", "IMPRESSION")
                    super.onAdImpression()
                }

                override fun onAdClicked() {
                    Log.e("DB_NATIVE", "CLICKED")
                    super.onAdClicked()
                }
            }).build()

            // Sends a default request; the listener above reacts to the outcome.
            adLoader.loadAd(AdRequest.Builder().build())
        }

        /**
         * The AdMob fallback for slot 2. It behaves like loadAdmobNativeForRv1 but uses
         * admobNativeForRv2 and wraps populating in try/catch.
         */
        fun loadAdmobNativeForRv2(
            context: Context,
            fbAd: NativeAdLayout,
            admobAd: FrameLayout,
            dummyAd: RelativeLayout
        ) {
            val builder = AdLoader.Builder(
                context,
                PowerPreference.getDefaultFile()
                    .getString("Admob_Trans_Native_All")
            )

            // Replaces and destroys the previous slot-2 AdMob ad.
            builder.forUnifiedNativeAd { unifiedNativeAd ->
                if (admobNativeForRv2 != null) {
                    admobNativeForRv2?.destroy()
                }
                admobNativeForRv2 = unifiedNativeAd
            }

            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.e("ADMOB NATIVE", "Failed $errorCode")

                    // Both networks failed for slot 2, so all three views are hidden.
                    fbAd!!.visibility = View.GONE
                    admobAd!!.visibility = View.GONE
                    dummyAd!!.visibility = View.GONE

                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    fbAd!!.visibility = View.GONE
                    admobAd!!.visibility = View.VISIBLE
                    dummyAd!!.visibility = View.GONE

                    // A populate error is printed, not thrown. admobAd has already been made
                    // visible, so it stays shown with whatever it holds.
                    try {
                        populateUnifiedNativeAd(
                            context,
                            admobNativeForRv2!!,
                            admobAd,
                            fbAd,
                            dummyAd
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onAdImpression() {
                    Log.e("DB_NATIVE", "IMPRESSION")
                    super.onAdImpression()
                }

                override fun onAdClicked() {
                    Log.e("DB_NATIVE", "CLICKED")
                    super.onAdClicked()
                }
            }).build()

            adLoader.loadAd(AdRequest.Builder().build())
        }

        /**
         * The AdMob fallback for slot 3, matching slot 1 with no try/catch around
         * populateUnifiedNativeAd.
         */
        fun loadAdmobNativeForRv3(
            context: Context,
            fbAd: NativeAdLayout,
            admobAd: FrameLayout,
            dummyAd: RelativeLayout
        ) {
            val builder = AdLoader.Builder(
                context,
                PowerPreference.getDefaultFile()
                    .getString("Admob_Trans_Native_All")
            )

            // Replaces and destroys the previous slot-3 AdMob ad.
            builder.forUnifiedNativeAd { unifiedNativeAd ->
                if (admobNativeForRv3 != null) {
                    admobNativeForRv3?.destroy()
                }
                admobNativeForRv3 = unifiedNativeAd
            }

            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.e("ADMOB NATIVE", "Failed $errorCode")

                    // Both networks failed for slot 3, so the slot collapses.
                    fbAd!!.visibility = View.GONE
                    admobAd!!.visibility = View.GONE
                    dummyAd!!.visibility = View.GONE

                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    fbAd!!.visibility = View.GONE
                    admobAd!!.visibility = View.VISIBLE
                    dummyAd!!.visibility = View.GONE

                    // Populates from admobNativeForRv3, the field set by the handler above.
                    populateUnifiedNativeAd(
                        context,
                        admobNativeForRv3!!,
                        admobAd,
                        fbAd,
                        dummyAd
                    )
                }

                override fun onAdImpression() {
                    Log.e("DB_NATIVE", "IMPRESSION")
                    super.onAdImpression()
                }

                override fun onAdClicked() {
                    Log.e("DB_NATIVE", "CLICKED")
                    super.onAdClicked()
                }
            }).build()

            adLoader.loadAd(AdRequest.Builder().build())
        }

        /**
         * Binds a Facebook ad into fb_native_layout, whose root is a RelativeLayout, and adds a
         * sponsored label. It hides the AdMob container and the placeholder the same way
         * inflateFbAdtcta does, but it adds the view without clearing nativeAdLayout.
         */
        fun inflateFbAdtcta_exit(
            context: Context,
            nativeAd: NativeAd,
            nativeAdLayout: NativeAdLayout,
            admob: FrameLayout,
            dummy_ad: RelativeLayout
        ) {
            nativeAdLayout.visibility = View.VISIBLE
            dummy_ad.visibility = View.GONE
            admob.visibility = View.GONE
            // Unregisters the ad so it can be bound to this fresh view.
            nativeAd.unregisterView();

            // Add the Ad view into the ad container.
            val inflater = LayoutInflater.from(context)
            // Inflate the Ad view.
            val adView: RelativeLayout = inflater.inflate(
                R.layout.fb_native_layout,
                nativeAdLayout, false
            ) as RelativeLayout
            // Attached with the XML layout params, because the view was inflated against
            // nativeAdLayout without being attached.
            nativeAdLayout.addView(adView)

            // Add the AdOptionsView
            val adChoicesContainer: LinearLayout = adView.findViewById(R.id.ad_choices_container)!!
            val adOptionsView =
                AdOptionsView(context, nativeAd, nativeAdLayout)
            // Clears the container so exactly one options view sits at index 0.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon: AdIconView = adView.findViewById(R.id.native_ad_icon)!!
            val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)!!
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)!!
            val nativeAdSocialContext: TextView = adView.findViewById(R.id.native_ad_social_context)!!
            val nativeAdBody: TextView = adView.findViewById(R.id.native_ad_body)!!
            // Like the other lookups, a missing sponsored-label ID throws here because of the !!.
            val sponsoredLabel: TextView = adView.findViewById(R.id.native_ad_sponsored_label)!!
            val nativeAdCallToAction: Button = adView.findViewById(R.id.native_ad_call_to_action)!!

            // Set the Text.
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext
            // A missing call to action leaves the button's space but hides it.
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction
            sponsoredLabel.text = nativeAd.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdCallToAction)

            nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon as MediaView,
                clickableViews
            )

        }

        /**
         * Same binding as inflateFbAdtcta_exit, but it inflates fb_native_bcta_splash. Both
         * layouts have a RelativeLayout root and use the same view IDs, including the sponsored
         * label.
         */
        fun inflateFbAdbcta_exit(
            context: Context,
            nativeAd: NativeAd,
            nativeAdLayout: NativeAdLayout,
            admob: FrameLayout,
            dummy_ad: RelativeLayout
        ) {
            nativeAdLayout.visibility = View.VISIBLE
            dummy_ad.visibility = View.GONE
            admob.visibility = View.GONE

            // Unregisters the ad before binding it to the new view.
            nativeAd.unregisterView();

            // Add the Ad view into the ad container.
            val inflater = LayoutInflater.from(context)
            // Inflate the Ad view.
            val adView: RelativeLayout = inflater.inflate(
                R.layout.fb_native_bcta_splash,
                nativeAdLayout, false
            ) as RelativeLayout
            // Added without clearing nativeAdLayout first.
            nativeAdLayout.addView(adView)

            // Add the AdOptionsView
            val adChoicesContainer: LinearLayout = adView.findViewById(R.id.ad_choices_container)!!
            val adOptionsView =
                AdOptionsView(context, nativeAd, nativeAdLayout)
            // Keeps a single options view in the choices container.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdIcon: AdIconView = adView.findViewById(R.id.native_ad_icon)!!
            val nativeAdTitle: TextView = adView.findViewById(R.id.native_ad_title)!!
            val nativeAdMedia: MediaView = adView.findViewById(R.id.native_ad_media)!!
            val nativeAdSocialContext: TextView = adView.findViewById(R.id.native_ad_social_context)!!
            val nativeAdBody: TextView = adView.findViewById(R.id.native_ad_body)!!
            val sponsoredLabel: TextView = adView.findViewById(R.id.native_ad_sponsored_label)!!
            val nativeAdCallToAction: Button = adView.findViewById(R.id.native_ad_call_to_action)!!

            // Set the Text.
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text = nativeAd.adSocialContext
            nativeAdCallToAction.visibility =
                if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction
            sponsoredLabel.text = nativeAd.sponsoredTranslation

            // Create a list of clickable views
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(nativeAdCallToAction)

            // Registers the new layout for this ad, with only the call-to-action button listed as
            // clickable.
            nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon as MediaView,
                clickableViews
            )

        }
    }
}
