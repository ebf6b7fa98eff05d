/*
 * Runs the launch screen: the logo fades in and an eight-second progress bar counts up while two
 * Firebase requests run, one fetching ad unit ids from Remote Config and one reading native-ad
 * layout choices from the Realtime Database, with both results stored in PowerPreference. Only a
 * successful Remote Config fetch starts the interstitial and native ad loads. When the timer ends,
 * the start button appears, and a tap passes a MainActivity intent to SplashInterstitial.
 * onNativeLoadListener is static so ad loaders can call it without an instance, so the views it
 * changes live in static fields that initVars must have set first.
 */
package com.example.selleria.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.voicetranslator.Ads.Fb_Interstitial_All;
import com.example.selleria.Ads.Fb_Native_Banner;
import com.example.selleria.Ads.Native_Ads;
import com.example.selleria.Ads.SplashInterstitial;
import com.example.selleria.Ads.Splash_Native;
import com.example.voicetranslator.AppConstants;
import com.example.voicetranslator.ApplicationClass;
import com.example.selleria.R;
import com.example.voicetranslator.interfaces.adLoadedCallBack;
import com.example.voicetranslator.activities.MainActivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.gpsnavigation.customnotification.services.FcmFireBaseID;
import com.preference.PowerPreference;

import java.util.Objects;

public class Splash extends AppCompatActivity{
    /**
     * Static so that onNativeLoadListener can reach these views; each holds the view bound by the
     * most recent initVars call.
     */
    private static ProgressBar progressBar;
    private static RelativeLayout dummyNatAd;
    private static NativeAdLayout nativeAdLayout;
    private static FrameLayout admobNative;
    private static Button startBtn;
    private TextView displayText;
    private static LinearLayout text;
    private Animation startAnim;
    private LinearLayout logo;
    private FirebaseRemoteConfig fbRemoteConfig;
    private FirebaseRemoteConfigSettings configSetting;
    /**
     * Set on the first tick below 6000 ms so the status text is replaced only once.
     */
    boolean flag=false;
    /**
     * Maximum age in seconds that cached Remote Config values may have before fetch asks the
     * server again; set to 0 only when developer mode is reported on.
     */
    private long cacheExpiration = 3600; // 1 hour in seconds
    /**
     * -1 until the Remote Config fetch completes, then 0 whether it succeeded or failed.
     */
    private int remoteConfigReq=-1;
    DatabaseReference dbref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.e("ROBIN", "started");
        // Must run before anything else here, because it binds the views and starts the logo fade
        // and the progress timer.
        initVars();

        //Adding fav and topTT list into model class when splash starts
        AppConstants.Companion.getAllFav(getApplicationContext());
        AppConstants.Companion.addTopTT();
        //Splash thread started
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                //subscribe to push notifications
                FcmFireBaseID.Companion.subscribeToTopic();

                //checking for new version
                AppConstants.Companion.checkFirebaseforAppVersion(Splash.this);

            }
        });
        // Topic subscription and the version check run on a background thread, so onCreate goes
        // straight on to the database and Remote Config requests.
        thread.start();
        // Both requests are asynchronous, so splash_cta may still hold its stored or default value
        // if the splash native ad is ready before the database reply arrives.
        getFirebaseAdsLayouts();
        setUpRemoteconfig();


        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops repeated taps while the interstitial and the next screen start; onResume
                // enables the button again.
                startBtn.setEnabled(false);
                Fb_Interstitial_All.Companion.loadFbInterAll(getApplicationContext());
                // The MainActivity intent is handed over rather than started here, so
                // showAdmobSplash decides when the next screen opens.
                SplashInterstitial.Companion.getInstance().showAdmobSplash(Splash.this, Splash.this, new Intent(Splash.this, MainActivity.class));
            }
        });
    }
    /**
     * Applies in-app defaults, then fetches using the cache limit. On success it activates the
     * fetched values, copies each non-empty ad unit id into PowerPreference and starts the ad
     * loads. On failure nothing is stored and loadAds is not reached from here.
     */
    private void setUpRemoteconfig(){
        fbRemoteConfig = FirebaseRemoteConfig.getInstance();
        configSetting = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        fbRemoteConfig.setConfigSettings(configSetting);
        fbRemoteConfig.setDefaultsAsync(R.xml.apis);
        if (fbRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0; // No caching in developer mode
        }
        fbRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                remoteConfigReq=0;
                if (task.isSuccessful()) {
                    // Activation makes the fetched values the ones getString returns; without it,
                    // the reads below would return the previously active values or the XML
                    // defaults.
                    fbRemoteConfig.activateFetched();

                    String Admob_Trans_Interstitial_All = fbRemoteConfig.getString("Admob_Trans_Interstitial_All");
                    String Admob_Trans_Native_All = fbRemoteConfig.getString("Admob_Trans_Native_All");
                    String Admob_Trans_Banner_All = fbRemoteConfig.getString("Admob_Trans_Banner_All");

                    String FB_Trans_Interstitial_All = fbRemoteConfig.getString("FB_Trans_Interstitial_All");
                    String FB_Trans_Native_All = fbRemoteConfig.getString("FB_Trans_Native_All");
                    String FB_Trans_Native_Banner_All = fbRemoteConfig.getString("FB_Trans_Native_Banner_All");
                    String FB_Trans_Banner_All = fbRemoteConfig.getString("FB_Trans_Banner_All");

                    // Empty strings are never written, so an id stored on an earlier launch is
                    // kept rather than overwritten with nothing; the same rule applies to all
                    // seven keys.
                    if (!TextUtils.isEmpty(Admob_Trans_Interstitial_All)) {
                        PowerPreference.getDefaultFile().putString("Admob_Trans_Interstitial_All", Admob_Trans_Interstitial_All);
                    }
                    if (!TextUtils.isEmpty(Admob_Trans_Native_All)) {
                        PowerPreference.getDefaultFile().putString("Admob_Trans_Native_All", Admob_Trans_Native_All);
                    }
                    if (!TextUtils.isEmpty(Admob_Trans_Banner_All)) {
                        PowerPreference.getDefaultFile().putString("Admob_Trans_Banner_All", Admob_Trans_Banner_All);
                    }
                    if (!TextUtils.isEmpty(FB_Trans_Interstitial_All)) {
                        PowerPreference.getDefaultFile().putString("FB_Trans_Interstitial_All", FB_Trans_Interstitial_All);
                    }
                    if (!TextUtils.isEmpty(FB_Trans_Native_All)) {
                        PowerPreference.getDefaultFile().putString("FB_Trans_Native_All", FB_Trans_Native_All);
                    }
                    if (!TextUtils.isEmpty(FB_Trans_Native_Banner_All)) {
                        PowerPreference.getDefaultFile().putString("FB_Trans_Native_Banner_All", FB_Trans_Native_Banner_All);
                    }
                    if (!TextUtils.isEmpty(FB_Trans_Banner_All)) {
                        PowerPreference.getDefaultFile().putString("FB_Trans_Banner_All", FB_Trans_Banner_All);
                    }
                    loadAds();
                }
            }
        });

    }
    /**
     * Requests the splash interstitial and the splash native ad from both networks, then
     * prefetches the native ads used later; all of it runs only after the ad ids have been stored.
     */
    private void loadAds(){
        //Loading Interstitial
        SplashInterstitial.Companion.getInstance().loadAdmobSplash(this);
        SplashInterstitial.Companion.getInstance().loadFbInterSplash(this);


        //Loading Native Ad
        Splash_Native.Companion.getInstance().loadAdmobNative(this);
        Splash_Native.Companion.getInstance().loadFbNativeSplash(this);
        prefetchNativeAds();

    }

    /**
     * Binds the views and sets the starting state: button hidden, progress bar and label shown,
     * and the logo fading from transparent to opaque over 2500 ms. It ends by starting the
     * countdown. The static view fields that onNativeLoadListener uses are assigned here.
     */
    private void initVars() {
        progressBar=findViewById(R.id.progress);
        displayText=findViewById(R.id.display_text);
        text=findViewById(R.id.prog_text);
        startBtn=findViewById(R.id.start_btn);
        startBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
        logo=findViewById(R.id.logo);
        nativeAdLayout=findViewById(R.id.fb_nat_splash);
        admobNative=findViewById(R.id.admob_nat_splash);
        dummyNatAd=findViewById(R.id.dummy_nat_splash);

        startAnim= AnimationUtils.loadAnimation(Splash.this, R.anim.bottom_to_top);
        logo.setVisibility(View.VISIBLE);
        ObjectAnimator animator=ObjectAnimator.ofFloat(logo , "alpha",0f,1f);
        animator.setDuration(2500);
        animator.start();
        startProgress();
    }

    /**
     * Starts four native ad loads; every callback is empty, so this screen takes no action on
     * success or failure.
     */
    private void prefetchNativeAds() {
        Native_Ads.Companion.loadFbNative(this, new adLoadedCallBack() {
            @Override
            public void onFBAdReceive() {
            }

            @Override
            public void onErrorAd() {
            }
        });
        Native_Ads.Companion.loadAdmobNative(this, new adLoadedCallBack() {
            @Override
            public void onFBAdReceive() {
            }

            @Override
            public void onErrorAd() {
            }
        });
        Native_Ads.Companion.loadFbNativeSmall(this, new adLoadedCallBack() {
            @Override
            public void onFBAdReceive() {
            }

            @Override
            public void onErrorAd() {
            }
        });
        Fb_Native_Banner.Companion.getInstance(this).loadNAtiveBannerAdRv(this);
    }

    /**
     * Counts down 8000 ms in 100 ms ticks, filling the bar and changing the label once, then
     * reveals the start button with its slide animation and hides the bar and label. The button
     * appears after eight seconds whether or not any ad has loaded.
     */
    private void startProgress() {
        progressBar.setProgress(0);
        CountDownTimer timer= new CountDownTimer(8000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Turns remaining milliseconds into a rising value. For example, 8000 gives 80,
                // then 20; 2000 gives 20, then 80; 100 gives 1, then 99.
                int progress = ((int) millisUntilFinished) / 100;
                progress =Math.abs(progress-100);
                progressBar.setProgress(progress);
                // About two seconds after the start, the first tick below 6000 ms swaps the label;
                // flag keeps later ticks from setting it again.
                if(millisUntilFinished<6000){
                    if(!flag) {
                        flag=true;
                        displayText.setText("Initializing components...");
                    }
                }

            }

            @Override
            public void onFinish() {
                startBtn.startAnimation(startAnim);
                startBtn.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                text.setVisibility(View.GONE);

            }
        };
        timer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the start button disabled by the tap, so coming back to this screen allows
        // another tap.
        startBtn.setEnabled(true);
    }

    /**
     * Hides the placeholder in every branch, then shows the Facebook native ad if Splash_Native
     * holds a loaded one, otherwise the AdMob native ad if one is held, otherwise no ad container.
     * The outer test passes for any pair in which each argument is 0 or 1, so the branch taken
     * depends on Splash_Native's stored ads, not on the arguments. Inflation uses the application
     * context and the static views from initVars.
     */
    public static void onNativeLoadListener(int fbLoaded, int admobLoaded){
        if((fbLoaded==1&& admobLoaded==1)||(fbLoaded==0&& admobLoaded==0) || (fbLoaded==1 && admobLoaded==0) || (fbLoaded==0 && admobLoaded==1)) {
            if (Splash_Native.Companion.getFbNativeSplash() != null && Splash_Native.Companion.getFbNativeSplash().isAdLoaded()) {

                //FB Ad is available and loaded
                dummyNatAd.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.VISIBLE);
                admobNative.setVisibility(View.GONE);

                // Inflate the FB ad with the CTA layout chosen in preferences
                if (PowerPreference.getDefaultFile().getString("splash_cta","tcta").equals("tcta")){
                    Splash_Native.Companion.getInstance().inflateFbAdtcta(ApplicationClass.Companion.applicationContext(), Splash_Native.Companion.getFbNativeSplash(), nativeAdLayout);
                } else if (PowerPreference.getDefaultFile().getString("splash_cta","tcta").equals("bcta")){
                    Splash_Native.Companion.getInstance().inflateFbAdbcta(ApplicationClass.Companion.applicationContext(), Splash_Native.Companion.getFbNativeSplash(), nativeAdLayout);
                }


            } else if (Splash_Native.Companion.getAdmobNative() != null) {
                //FB Ad is not loaded but Admob ad is loaded
                dummyNatAd.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.GONE);
                admobNative.setVisibility(View.VISIBLE);

                Splash_Native.Companion.getInstance().populateUnifiedNativeAdSlctr(ApplicationClass.Companion.applicationContext(), Splash_Native.Companion.getAdmobNative(), admobNative);

            } else{
                //Both ads are not loaded
                dummyNatAd.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.GONE);
                admobNative.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Reads the Adsmanager node once and stores the native layout choice for four screens under
     * translation_cta, conversation_cta, splash_cta and db_cta. When a child is absent, the value
     * already stored for that key, or tcta by default, is written back unchanged.
     */
    public void getFirebaseAdsLayouts() {
        Log.e("Method", "getFirebaseAdsLayouts: ");
        dbref = FirebaseDatabase.getInstance().getReference().child("Adsmanager");
        ValueEventListener eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If the node or one of its keys is absent, the stored CTA preferences keep their
                // previous values or their defaults.
                if (snapshot.exists()) {
                    // Objects.toString uses the fallback only when the child value is null; a
                    // non-string value, such as a number, is stored as its text form.
                    String translationCTA = Objects.toString(snapshot.child("fb_nat_translation").getValue(), PowerPreference.getDefaultFile().getString("translation_cta", "tcta"));
                    String conversationCTA = Objects.toString(snapshot.child("fb_nat_conversation").getValue(), PowerPreference.getDefaultFile().getString("conversation_cta", "tcta"));
                    String splashCTA = Objects.toString(snapshot.child("fb_nat_splash").getValue(), PowerPreference.getDefaultFile().getString("splash_cta", "tcta"));
                    String dbCTA = Objects.toString(snapshot.child("fb_nat_db").getValue(), PowerPreference.getDefaultFile().getString("db_cta", "tcta"));

                    Log.e("Translation CTA:", translationCTA);
                    Log.e("Conversation CTA:", conversationCTA);
                    Log.e("Splash CTA:", splashCTA);
                    Log.e("DB CTA:", dbCTA);
                    PowerPreference.getDefaultFile().putString("translation_cta", translationCTA);
                    PowerPreference.getDefaultFile().putString("conversation_cta", conversationCTA);
                    PowerPreference.getDefaultFile().putString("splash_cta", splashCTA);
                    PowerPreference.getDefaultFile().putString("db_cta", dbCTA);

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Nothing is written on cancellation, so the preferences keep their earlier
                // values.
                Log.e("FirebaseError", "onCancelled: " + error.getMessage());
            }
        };
        dbref.addListenerForSingleValueEvent(eventListener);
    }
}
