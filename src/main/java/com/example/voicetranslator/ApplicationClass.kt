/*
 * Application subclass that keeps a static handle to itself and, on start, initialises the
 * Facebook Audience Network and Google Mobile Ads SDKs before any activity runs.
 */
package com.example.voicetranslator

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class ApplicationClass() :MultiDexApplication(){

    init {
        // Set in the constructor so applicationContext() works as soon as the app object exists;
        // if it is called earlier, the cast of null throws.
        instance = this
    }

    companion object {
        private var instance: ApplicationClass? = null

        fun applicationContext(): ApplicationClass {
            return instance as ApplicationClass
        }
    }

    override fun onCreate() {
        super.onCreate()

        MultiDex.install(this)

        AudienceNetworkAds.initialize(this)
        MobileAds.initialize(this, object : OnInitializationCompleteListener{
            override fun onInitializationComplete(p0: InitializationStatus?) {

            }

        })
        val testDevice = AudienceNetworkAds.isInAdsProcess(this)
        if (testDevice) {
        }

    }

}
