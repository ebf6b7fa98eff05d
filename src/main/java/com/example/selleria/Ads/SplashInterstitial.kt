/*
 * Loads and shows full-screen interstitial ads from two networks, AdMob and Facebook Audience
 * Network, with ad unit IDs read from the default PowerPreference file. Both ad objects live in
 * the companion object, so every SplashInterstitial instance, including the one getInstance
 * returns, shares them. A load method must run before the matching show branch can fire, since
 * each show method first checks for a non-null, loaded ad. Show methods display a loaded ad when
 * there is one, and otherwise carry out the navigation or callback the caller asked for directly.
 * After an ad closes, its listener requests another ad so the shared slot is ready for the next
 * show call.
 */
package com.example.selleria.Ads

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.voicetranslator.interfaces.ShouldItemPlay
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.preference.PowerPreference

class SplashInterstitial {

    /*
    * This method load facebook interstitial
    * */
    fun loadFbInterSplash(context: Context) {
        // Each call replaces the shared Facebook ad object with a new one, so any listener set on
        // the previous object does not carry over to it.
        fbInterSplash = com.facebook.ads.InterstitialAd(
            context,
            PowerPreference.getDefaultFile().getString("FB_Trans_Interstitial_All")
        )
        fbInterSplash!!.loadAd()


    }

    /*
    * This method load Admob interstitial
    * */
    fun loadAdmobSplash(context: Context) {
        // Each call builds a fresh AdMob object and overwrites the shared one, dropping any
        // listener assigned by an earlier show method.
        admobInterSplash = InterstitialAd(context)
        // set the ad unit ID
        admobInterSplash!!.adUnitId =
            PowerPreference.getDefaultFile().getString("Admob_Trans_Interstitial_All")
        // Load ads into Interstitial Ads
        if (!admobInterSplash!!.isLoading) {
            // The isLoading guard keeps a second request from being issued while one is already in
            // flight on this object.
            admobInterSplash!!.loadAd(AdRequest.Builder().build());
        }

    }

    /*
    * This method show admob interstitial
    * */
    fun showAdmobSplash(activity: Activity, context: Context, intent: Intent) {
        // Only AdMob is tried here. The next activity is started and the current one finished
        // before show is called, so the ad appears over the new screen. With no loaded ad, the
        // else branch does the same navigation without an ad.
        if (admobInterSplash != null && admobInterSplash!!.isLoaded) {
            context.startActivity(intent)
            activity.finish()
            admobInterSplash!!.show()
            // When the ad closes, this listener requests another AdMob ad on the same object,
            // keeping the shared slot ready for the next caller.
            admobInterSplash!!.adListener = object : AdListener() {
                override fun onAdFailedToLoad(p0: Int) {
                    super.onAdFailedToLoad(p0)
                    Log.e("ADMOB INTER", "Failed ${p0}")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    if (!admobInterSplash!!.isLoading) {
                        admobInterSplash!!.loadAd(AdRequest.Builder().build());
                    }
                }
            }
        } else {
            // startActivity throws ActivityNotFoundException when nothing matches the intent. That
            // exception and any other are printed and swallowed, and finish runs only if the start
            // succeeded.
            try {
                context.startActivity(intent)
                activity.finish()
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /*
    * This method show Exit interstitial ad
    * */
    fun showAdmobExit(context: Context) {
        // AdMob takes priority over Facebook here. If neither ad is loaded, nothing is shown and
        // the method returns without navigating anywhere.
        if (admobInterSplash != null && admobInterSplash!!.isLoaded) {
            admobInterSplash!!.show()
            admobInterSplash!!.adListener = object : AdListener() {
                override fun onAdFailedToLoad(p0: Int) {
                    super.onAdFailedToLoad(p0)
                    Log.e("ADMOB INTER", "Failed ${p0}")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    if (!admobInterSplash!!.isLoading) {
                        admobInterSplash!!.loadAd(AdRequest.Builder().build());
                    }
                }
            }
        } else if (fbInterSplash != null && fbInterSplash!!.isAdLoaded) {
            fbInterSplash!!.show()
            fbInterSplash!!.setAdListener(object : InterstitialAdListener {
                // Dismissal calls loadFbInterSplash, which builds a new Facebook object rather
                // than reloading this one.
                override fun onInterstitialDismissed(p0: Ad?) {
                    // load another interstitial when user exit ads
                    loadFbInterSplash(context)
                }

                override fun onInterstitialDisplayed(p0: Ad?) {

                }

                override fun onAdClicked(p0: Ad?) {

                }

                override fun onLoggingImpression(p0: Ad?) {

                }

                override fun onError(p0: Ad?, p1: AdError?) {
                    // p1 is asserted non-null, so a null error would throw NullPointerException
                    // inside this callback.
                    Log.e("FB INTER", "FAILED ${p1!!.errorCode}")
                }

                override fun onAdLoaded(p0: Ad?) {
                    Log.e("FB INTER", "Loaded")
                }

            })
        }

    }

    /*
    * This method show facebook interstitial first, then admob, and starts the intent
    * */
    fun showAdmobNormal(activity: Activity, context: Context, intent: Intent) {
        // The priority is the reverse of showAdmobExit: Facebook first, then AdMob, then plain
        // navigation. Unlike showAdmobSplash, the activity parameter is never finished, so the
        // calling screen stays on the back stack.
        if (fbInterSplash != null && fbInterSplash!!.isAdLoaded) {
            context.startActivity(intent)
            fbInterSplash!!.show()
            fbInterSplash!!.setAdListener(object : InterstitialAdListener {
                override fun onInterstitialDismissed(p0: Ad?) {
                    // load another interstitial when user exit ads
                    loadFbInterSplash(context)
                }

                override fun onInterstitialDisplayed(p0: Ad?) {

                }

                override fun onAdClicked(p0: Ad?) {

                }

                override fun onLoggingImpression(p0: Ad?) {

                }

                override fun onError(p0: Ad?, p1: AdError?) {
                    Log.e("FB INTER", "FAILED ${p1!!.errorCode}")
                }

                override fun onAdLoaded(p0: Ad?) {
                    Log.e("FB INTER", "Loaded")
                }

            })
        } else if (admobInterSplash != null && admobInterSplash!!.isLoaded) {
            // As with the Facebook branch, the intent is started before show, so the ad covers the
            // newly launched screen.
            context.startActivity(intent)
            admobInterSplash!!.show()
            admobInterSplash!!.adListener = object : AdListener() {
                override fun onAdFailedToLoad(p0: Int) {
                    super.onAdFailedToLoad(p0)
                    Log.e("ADMOB INTER", "Failed ${p0}")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    if (!admobInterSplash!!.isLoading) {
                        admobInterSplash!!.loadAd(AdRequest.Builder().build());
                    }
                }
            }
        } else {
            // Exceptions from startActivity are printed and swallowed, so a bad intent leaves the
            // user on the current screen.
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /*
    * This method show interstitial when activity back
    * */
    fun showAdmobOnActivityBack(activity: Activity) {
        // The ad is shown and the activity finished right away, without waiting for the ad to
        // close. With no loaded ad, the activity simply finishes.
        if (admobInterSplash != null && admobInterSplash!!.isLoaded) {
            admobInterSplash!!.show()
            activity.finish()
            admobInterSplash!!.adListener = object : AdListener() {
                override fun onAdFailedToLoad(p0: Int) {
                    super.onAdFailedToLoad(p0)
                    Log.e("ADMOB INTER", "Failed ${p0}")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    if (!admobInterSplash!!.isLoading) {
                        admobInterSplash!!.loadAd(AdRequest.Builder().build());
                    }
                }
            }
        } else {
            activity.finish()
        }
    }

    /*
    * This method show interstitial if it is loaded
    * */
    fun showAdmobSimple() {
        // There is no fallback action here: when no AdMob ad is loaded, the method does nothing.
        if (admobInterSplash != null && admobInterSplash!!.isLoaded) {
            admobInterSplash!!.show()

            admobInterSplash!!.adListener = object : AdListener() {
                override fun onAdFailedToLoad(p0: Int) {
                    super.onAdFailedToLoad(p0)
                    Log.e("ADMOB INTER", "Failed ${p0}")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    if (!admobInterSplash!!.isLoading) {
                        admobInterSplash!!.loadAd(AdRequest.Builder().build());
                    }

                }
            }
        }
    }

    /**
     * This method show interstitial before playing an item
     */

    fun showAdmobForItemPlay(flag: ShouldItemPlay) {
        // playItem runs after the ad is closed when an ad is shown, and right away when no AdMob
        // ad is loaded.
        if (admobInterSplash != null && admobInterSplash!!.isLoaded) {
            admobInterSplash!!.show()

            admobInterSplash!!.adListener = object : AdListener() {
                override fun onAdFailedToLoad(p0: Int) {
                    super.onAdFailedToLoad(p0)
                    Log.e("ADMOB INTER", "Failed ${p0}")
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    if (!admobInterSplash!!.isLoading) {
                        admobInterSplash!!.loadAd(AdRequest.Builder().build());
                    }
                    // The reload request is issued before playItem, so the next ad starts loading
                    // while the item plays.
                    flag.playItem()
                }
            }
        } else {
            flag.playItem()
        }
    }

    /*
    * Static interstitial objects and the single SplashInterstitial instance
    * */
    companion object {
        //Declare Interstitial Ads For admob And Facebook
        var admobInterSplash: InterstitialAd? = null
        /**
         * This field is private, so only this class's methods reach the Facebook ad, while the
         * AdMob object above is public and can be used from other classes.
         */
        private var fbInterSplash: com.facebook.ads.InterstitialAd? = null
        /**
         * This instance is created when the companion object is initialized, and getInstance
         * returns it.
         */
        var splashInter: SplashInterstitial = SplashInterstitial()
        fun getInstance(): SplashInterstitial {
            //initialize only if the value is null
            return if (splashInter != null) {
                splashInter
            } else {
                splashInter = SplashInterstitial()
                splashInter
            }
        }
    }
}
