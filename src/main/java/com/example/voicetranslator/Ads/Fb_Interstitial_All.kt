/*
 * Shows a Facebook Audience Network interstitial from one shared, app-wide ad object, and falls
 * back to the AdMob splash interstitial when that ad is absent or not yet loaded. loadFbInterAll
 * fills the shared fbInterAll slot. Each show method checks that slot, shows the ad, then attaches
 * a listener that reloads it once dismissed, so an ad is kept ready for the next call. The three
 * show methods differ only in what follows: finishing the activity, nothing, or playing an item
 * after the ad closes.
 */
package com.example.voicetranslator.Ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.example.selleria.Ads.SplashInterstitial
import com.example.voicetranslator.interfaces.ShouldItemPlay
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.preference.PowerPreference

class Fb_Interstitial_All {


    /**
     * Ends the calling activity behind the ad. With a Facebook ad ready it shows the ad and
     * finishes at once. Otherwise a loaded AdMob splash ad is handed to SplashInterstitial, and
     * with neither ready the activity just finishes.
     */
    fun showAdOnActivityBack(context: Context, activity: Activity){
        if (fbInterAll != null && fbInterAll!!.isAdLoaded) {

            fbInterAll!!.show()

            activity.finish()

            fbInterAll!!.setAdListener(object : InterstitialAdListener {
                override fun onInterstitialDisplayed(ad: Ad?) {
                }

                override fun onInterstitialDismissed(ad: Ad?) {
                    // Loading a new ad here replaces fbInterAll, so the next show call finds a
                    // fresh ad instead of the one just used.
                    loadFbInterAll(context)
                }

                override fun onError(p0: Ad?, error: AdError?) {
                    Log.e("FB INTER", "FAILED " + error!!.errorCode)
                }

                override fun onAdLoaded(ad: Ad?) {
                    Log.e("FB INTER", "Loaded")
                }

                override fun onAdClicked(p0: Ad?) {
                }

                override fun onLoggingImpression(p0: Ad?) {
                }

            })

        }else{
            if (SplashInterstitial.admobInterSplash != null && SplashInterstitial.admobInterSplash!!.isLoaded){
                SplashInterstitial().showAdmobOnActivityBack(activity)
            }else {
                activity.finish()
            }
        }
    }

    fun showFbSimple(context: Context){
        if (fbInterAll != null && fbInterAll!!.isAdLoaded) {

            fbInterAll!!.show()
            fbInterAll!!.setAdListener(object : InterstitialAdListener{
                override fun onInterstitialDisplayed(ad: Ad?) {
                }

                override fun onInterstitialDismissed(ad: Ad?) {
                    loadFbInterAll(context)
                }

                override fun onError(p0: Ad?, error: AdError?) {
                    Log.e("FB INTER", "FAILED " + error!!.errorCode)
                }

                override fun onAdLoaded(ad: Ad?) {
                    Log.e("FB INTER", "Loaded")
                }

                override fun onAdClicked(p0: Ad?) {
                }

                override fun onLoggingImpression(p0: Ad?) {
                }

            })

        }else {
            // Starting a Facebook load here means a later call may find an ad ready, while the
            // AdMob path is tried for this one.
            loadFbInterAll(context)
            // Using Ad Mob
            SplashInterstitial().showAdmobSimple()
        }
    }

    fun showFbOnItemPlay(context: Context, flag: ShouldItemPlay){
        if (fbInterAll != null && fbInterAll!!.isAdLoaded) {

            fbInterAll!!.show()
            fbInterAll!!.setAdListener(object : InterstitialAdListener{
                override fun onInterstitialDisplayed(ad: Ad?) {
                }

                override fun onInterstitialDismissed(ad: Ad?) {
                    loadFbInterAll(context)
                    // The item plays only after the ad is closed and after the reload has been
                    // started; onError does not play it.
                    flag.playItem()
                }

                override fun onError(p0: Ad?, error: AdError?) {
                    Log.e("FB INTER", "FAILED " + error!!.errorCode)
                }

                override fun onAdLoaded(ad: Ad?) {
                    Log.e("FB INTER", "Loaded")
                }

                override fun onAdClicked(p0: Ad?) {
                }

                override fun onLoggingImpression(p0: Ad?) {
                }

            })

        }else {
            loadFbInterAll(context)
            // Using Ad Mob
            SplashInterstitial().showAdmobForItemPlay(flag)
        }
    }

    companion object {
        var fbInterAll: InterstitialAd? = null

        var fbInterstitialAll: Fb_Interstitial_All = Fb_Interstitial_All()

        /**
         * Every call creates a new InterstitialAd for the placement ID kept in the default
         * PowerPreference file and drops the previous one. Loading runs in the background, so
         * isAdLoaded stays false until it finishes.
         */
        fun loadFbInterAll(context: Context) {
            fbInterAll =
                InterstitialAd(context, PowerPreference.getDefaultFile().getString("FB_Trans_Interstitial_All")
                )
            fbInterAll!!.loadAd()
        }

        fun getInstance(): Fb_Interstitial_All {

            if (fbInterstitialAll == null) {
                fbInterstitialAll = Fb_Interstitial_All()

            }
            return fbInterstitialAll

        }
    }


}
