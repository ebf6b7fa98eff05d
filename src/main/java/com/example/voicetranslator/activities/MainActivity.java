/*
 * Runs the app's home screen, which sends the user to the translation, conversation,
 * tongue-twister and sound-setting screens and reads the current top tongue twister aloud. A paged
 * slider shows the shared top tongue twister list from AppConstants, and a play button drives a
 * TextToSpeech engine; the isPlaying flag, the button icon and the progress spinner are kept in
 * step by the tap handler, page changes, onPause and the engine's utterance callbacks. onResume
 * re-enables the cards, reapplies the saved voice settings and loads a native ad into the home
 * slot, trying Facebook first and then AdMob. onCreate starts a background check that can show an
 * update reminder, and Back opens an exit dialog with its own ad and a rating bar.
 */
package com.example.voicetranslator.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.viewpagerdots.DotsIndicator;
import com.example.selleria.Ads.Fb_Native_Banner;
import com.example.selleria.Ads.Native_Ads;
import com.example.selleria.Ads.SplashInterstitial;
import com.example.voicetranslator.AppConstants;
import com.example.voicetranslator.R;
import com.example.voicetranslator.adapters.CustomPagerAdapter;
import com.example.selleria.activities.Tongue_Twister;
import com.example.voicetranslator.interfaces.adLoadedCallBack;
import com.example.voicetranslator.models.Sound_Model;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.preference.PowerPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Most state lives in views and in the shared AppConstants and Native_Ads companions; the fields
 * below track the speech engine and the slider page being read.
 */
public class MainActivity extends AppCompatActivity {
    private CardView translation, conversation, tongueTwister, rate, share;
    /**
     * nativeAdLayout, admobNative and dummy form the home screen's native ad slot, and
     * loadadandInflateAds hands all three to the Native_Ads helpers; nativeBanner and nbDummy are
     * passed to the banner loader in onCreate.
     */
    private NativeAdLayout nativeAdLayout, nativeBanner;
    private DrawerLayout drawerLayout;
    private FrameLayout admobNative;
    private RelativeLayout dummy;
    private TextView nbDummy;
    private DotsIndicator dotsIndicator;
    private ViewPager topTTSlider;
    private ImageButton topTTFav, topTTPlay, topTTMore;
    /**
     * Rebuilt by speakText on each play, and stopped and shut down on page change, on pause and
     * when playback is toggled off.
     */
    private TextToSpeech tts;
    private ProgressBar progressDb;
    /**
     * map (for engines before Lollipop) and params (Lollipop and later) both carry the same
     * utterance id, so whichever speak overload runs, the utterance has an id and the progress
     * listener set in speakText receives its callbacks.
     */
    private HashMap<String, String> map = new HashMap<>();
    private Bundle params = new Bundle();
    private Gson gson;
    private SharedPreferences sharedPreferences;
    private LinearLayout soundSetting;
    private TextView selectedSoundName, ttTitleTop;
    /**
     * Index of the slider page now shown; the play button reads this entry's text, so it must be
     * updated on each page change.
     */
    private int curPage = 0;
    /**
     * True from a play tap until speech ends, fails or is stopped; the play button uses it to
     * decide between starting and stopping.
     */
    private boolean isPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);

        nativeAdLayout = findViewById(R.id.fb_native_db);
        admobNative = findViewById(R.id.admob_native_db);
        dummy = findViewById(R.id.dummy_ad_db);
        nativeBanner = findViewById(R.id.native_banner_db);
        nbDummy = findViewById(R.id.nb_dummy_db);

        topTTSlider = findViewById(R.id.top_tt_slider);
        ttTitleTop = findViewById(R.id.tt_title_top);
        dotsIndicator = findViewById(R.id.dots);
        topTTFav = findViewById(R.id.top_tt_fav);
        soundSetting = findViewById(R.id.sound_setting_main);
        selectedSoundName = findViewById(R.id.selected_sound_name_main);
        topTTPlay = findViewById(R.id.top_tt_play);
        topTTMore = findViewById(R.id.top_tt_more);
        progressDb = findViewById(R.id.progress_db);

        translation = findViewById(R.id.translation);
        conversation = findViewById(R.id.conversation);
        tongueTwister = findViewById(R.id.tongue_twister);
        rate = findViewById(R.id.rate);
        share = findViewById(R.id.share);

        // The spinner only shows while the engine is starting, so it begins hidden.
        progressDb.setVisibility(View.GONE);
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "vtabc");
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "vtabc");

        // Splash fills the top list; a screen restored without it fills the list here.
        if (AppConstants.Companion.getTopTTs() == null) AppConstants.Companion.addTopTT();
        // The adapter is set after the list is filled, so the first page count includes every
        // loaded entry.
        topTTSlider.setAdapter(new CustomPagerAdapter(this));
        dotsIndicator.attachViewPager(topTTSlider);

        // Listeners are wired before the slider listener is added, and setListeners touches only
        // views found above.
        setListeners();
        Fb_Native_Banner.Companion.getInstance(getApplicationContext()).loadNAtiveBannerAd(this, nativeBanner, nbDummy);

        // The title shows the first entry because the slider opens on page 0, matching curPage's
        // starting value.
        if (AppConstants.Companion.getTopTTs() != null)
            ttTitleTop.setText(AppConstants.Companion.getTopTTs().get(0).getTitle());
        else
            ttTitleTop.setText("Top Tongue Twisters");

        // Only page selection matters here; the two scroll callbacks are left empty.
        topTTSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses a fallback title when an entry has none, so the header is never blank.
                if (AppConstants.Companion.getTopTTs().get(position).getTitle() != null)
                    ttTitleTop.setText(AppConstants.Companion.getTopTTs().get(position).getTitle());
                else
                    ttTitleTop.setText("Susie Shine");

                // Moving to another page ends any speech for the old page and resets the button,
                // spinner and flag, so the next tap starts reading the new page rather than
                // stopping.
                if (tts != null) {
                    tts.stop();
                    tts.shutdown();
                }
                isPlaying = false;
                topTTPlay.setImageResource(R.drawable.ic_speak);
                progressDb.setVisibility(View.GONE);
                topTTPlay.setVisibility(View.VISIBLE);
                curPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The update check reads preferences and parses dates off the main thread; each path that
        // shows the dialog posts it back with runOnUiThread, because dialogs must be built on the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only runs when the shared status reports a newer version; otherwise nothing is
                // shown.
                if (AppConstants.Companion.getLasterVersionStatus()) {
                    // app_update_msg_status defaults to true, so a user who has never pressed
                    // "update tomorrow" sees the dialog on every launch while an update is
                    // available.
                    if (getUpdateDenialByUserStatus()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUpdateAppDialog();
                            }
                        });
                    } else {
                        // The user postponed: compare today with the day saved by
                        // setTomorrowRemainderForAppUpdate, and do nothing when no day was saved
                        // ("none").
                        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                        String date_today = PowerPreference.getDefaultFile().getString("date_today", "none");
                        if (!date_today.equals("none")) {

                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            try {
                                Date d1 = sdf.parse(date_today);
                                Date d2 = sdf.parse(today);
                                long difference = d2.getTime() - d1.getTime();
                                // Milliseconds become whole days by integer division by
                                // 86,400,000; a saved day one day before today gives 86,400,000 /
                                // 86,400,000 = 1, while the same day gives 0 and leaves the
                                // reminder off.
                                long differenceDates = difference / (1000 * 60 * 60 * 24);
                                // At least one day later: turn the reminder back on so later
                                // launches show it straight away, and show it now.
                                if (differenceDates >= 1) {
                                    PowerPreference.getDefaultFile().putBoolean("app_update_msg_status", true);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showUpdateAppDialog();
                                        }
                                    });
                                }
                                // A saved day after today (for example after the device clock
                                // moved back) would keep the difference negative for a long time,
                                // so the saved day is reset to today and counting starts again.
                                if (differenceDates < 0) {
                                    String newDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                                    PowerPreference.getDefaultFile().putString("date_today", newDate);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }


                    }
                }
            }
        }).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("Activity Main", "onStart:Called ");
    }

    /**
     * Builds the update reminder, which the user cannot dismiss by touching outside or pressing
     * Back; it closes only through one of its two buttons.
     */
    void showUpdateAppDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_app_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Button updateNow = dialog.findViewById(R.id.update);
        Button updateTomorrow = dialog.findViewById(R.id.update_tomorrow);
        updateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Tries the store app's market scheme first; if no app handles it, the same
                // listing opens as a web page instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
            }
        });
        updateTomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Postponing records today's date and clears the status, which makes the
                // background check in onCreate wait at least one day before asking again.
                setTomorrowRemainderForAppUpdate();
            }
        });
        dialog.show();
    }

    /**
     * Stores the date as dd-MM-yyyy, the same pattern the check in onCreate parses, so the two
     * must stay identical.
     */
    void setTomorrowRemainderForAppUpdate() {
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        PowerPreference.getDefaultFile().putBoolean("app_update_msg_status", false);
        PowerPreference.getDefaultFile().putString("date_today", today);
    }

    /**
     * True means the reminder should be shown; false means the user chose to be reminded later.
     */
    boolean getUpdateDenialByUserStatus() {
        return PowerPreference.getDefaultFile().getBoolean("app_update_msg_status", true);
    }

    /**
     * Called from onResume, so a voice chosen on the sound-setting screen takes effect as soon as
     * the user comes back here.
     */
    private void setSound() {
        //shared preference for selected sound settings
        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        if (gson == null)
            gson = new Gson();
        // The saved voice is stored as Gson JSON under saved_sound; an empty value means none was
        // ever saved.
        String json = sharedPreferences.getString("saved_sound", "");
        if (!json.equalsIgnoreCase("") && !TextUtils.isEmpty(json)) {
            AppConstants.Companion.setSelectedSound((gson.fromJson(json, Sound_Model.class)));
            selectedSoundName.setText(AppConstants.Companion.getSelectedSound().getSoundName());
        } else {
            // With nothing saved, a default model is set so speakText can always read pitch and
            // speed from the selected sound; the label is left as it is.
            AppConstants.Companion.setSelectedSound(new Sound_Model("Default", "", 1f, 1f, 0));

        }
    }

    /**
     * Card taps call disableClicks before launching anything, so a quick second tap cannot open a
     * screen twice; onResume turns them back on when this screen returns.
     */
    private void setListeners() {
        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        translation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableClicks();
                Intent intent = new Intent(MainActivity.this, Translation_Activity.class);
                startActivity(intent);
            }
        });
        soundSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableClicks();
                startActivity(new Intent(MainActivity.this, Sound_Setting.class));
            }
        });
        conversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableClicks();
                startActivity(new Intent(MainActivity.this, Conversation.class));
            }
        });
        tongueTwister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableClicks();
                // The tongue-twister screen is opened through the interstitial helper, which is
                // given the intent to start, rather than with startActivity directly.
                SplashInterstitial.Companion.getInstance().showAdmobNormal(MainActivity.this,MainActivity.this,new Intent(MainActivity.this,Tongue_Twister.class));
            }
        });
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoreApps();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableClicks();

                rateApp();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableClicks();

                shareApp();
            }
        });
        topTTMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list player with category 4; this button does not disable the
                // cards.
                startActivity(new Intent(MainActivity.this, Tongue_Twister_Play.class).putExtra("category", 4));
            }
        });
        topTTPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A second tap while speaking stops and shuts down the engine and restores the
                // speak icon.
                if (isPlaying) {
                    isPlaying = false;
                    if (tts != null) {
                        tts.stop();
                        tts.shutdown();
                    }
                    topTTPlay.setImageResource(R.drawable.ic_speak);

                } else {

                    isPlaying = true;
                    // Reads the current page's text; the spinner replaces the button until the
                    // engine reports that speech has started, because building the engine is
                    // asynchronous.
                    speakText(AppConstants.Companion.getTopTTs().get(curPage).getText());
                    progressDb.setVisibility(View.VISIBLE);
                    topTTPlay.setVisibility(View.INVISIBLE);
                    topTTPlay.setImageResource(R.drawable.ic_pause_white);
                }
            }
        });

        findViewById(R.id.share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
                closeDrawer();

            }
        });
        findViewById(R.id.rate_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
                closeDrawer();

            }
        });
        findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyDialog();
                closeDrawer();

            }
        });

    }

    private void openMoreApps() {


        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+App+Maker")));
        } catch (android.content.ActivityNotFoundException anfe) {

            anfe.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates a fresh TextToSpeech for every utterance, shutting down any previous one first;
     * speech starts only inside onInit, once the engine is ready, using the selected sound's pitch
     * and speed with an English (US) locale. QUEUE_FLUSH drops anything still queued. If
     * initialisation fails, the flag, icon and spinner are reset and a toast is shown. Both
     * branches below do the same work and differ only in whether an old engine is shut down first.
     */
    private void speakText(final String text) {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
            tts = new TextToSpeech(MainActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // Only the ERROR status is treated as failure; the result of setLanguage is
                    // not checked.
                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage(new Locale("en", "US"));
                        tts.setPitch(AppConstants.Companion.getSelectedSound().getSoundPitch());
                        tts.setSpeechRate(AppConstants.Companion.getSelectedSound().getSoundSpeed());
                        // The Bundle overload with an explicit utterance id exists from Lollipop
                        // on; older engines take the id from the HashMap.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, "vtabc");
                        else
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
                        topTTPlay.setImageResource(R.drawable.ic_pause_white);
                        isPlaying = true;

                    } else {
                        isPlaying = false;
                        topTTPlay.setImageResource(R.drawable.ic_speak);
                        progressDb.setVisibility(View.GONE);
                        topTTPlay.setVisibility(View.VISIBLE);
                        Toast.makeText(MainActivity.this, "Language not supported", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            tts = new TextToSpeech(MainActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage(new Locale("en", "US"));
                        tts.setPitch(AppConstants.Companion.getSelectedSound().getSoundPitch());
                        tts.setSpeechRate(AppConstants.Companion.getSelectedSound().getSoundSpeed());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, "vtabc");
                        else
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
                        topTTPlay.setImageResource(R.drawable.ic_pause_white);
                        isPlaying = true;

                    } else {
                        isPlaying = false;
                        Toast.makeText(MainActivity.this, "Language not supported", Toast.LENGTH_SHORT).show();
                        topTTPlay.setImageResource(R.drawable.ic_speak);
                        progressDb.setVisibility(View.GONE);
                        topTTPlay.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // The listener is attached right after construction, before onInit runs, so it is in place
        // when the first utterance starts. Engine callbacks arrive off the main thread, hence
        // runOnUiThread around each view change.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = true;
                        progressDb.setVisibility(View.GONE);

                        topTTPlay.setVisibility(View.VISIBLE);

                        topTTPlay.setImageResource(R.drawable.ic_pause_white);

                    }
                });
            }

            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = false;
                        progressDb.setVisibility(View.GONE);

                        topTTPlay.setVisibility(View.VISIBLE);
                        topTTPlay.setImageResource(R.drawable.ic_speak);


                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                // An error is treated like a normal finish, so the button returns to its idle
                // state either way.
                onDone(utteranceId);
            }
        });

    }

    /**
     * Shows the privacy policy full screen; the WebView stays hidden behind a progress bar until
     * onPageFinished swaps the two.
     */
    private void showPrivacyDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.privacy_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView back = dialog.findViewById(R.id.back_privacy);
        final WebView webView = dialog.findViewById(R.id.webview_privacy);
        final ProgressBar progressBar = dialog.findViewById(R.id.progress_webview);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        webView.loadUrl("https://policy.example/privacy/home");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);

            }
        });

        dialog.show();
    }

    /**
     * Opens the store app's listing for this package; unlike the update dialog there is no web
     * fallback, so without a store app the failure is only logged.
     */
    private void rateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a plain-text message with the store link through the system share sheet; any failure
     * is logged and ignored.
     */
    private void shareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Download this great app at: https://play.google.com/store/apps/details?id=" + getPackageName());
            sendIntent.setType("text/plain");

            startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }

    }

    /**
     * Disables only the six main entry points; the menu, drawer items and slider buttons stay
     * active.
     */
    private void disableClicks() {
        soundSetting.setEnabled(false);
        translation.setEnabled(false);
        conversation.setEnabled(false);
        tongueTwister.setEnabled(false);
        rate.setEnabled(false);
        share.setEnabled(false);
    }

    private void enableClicks() {
        soundSetting.setEnabled(true);
        translation.setEnabled(true);
        conversation.setEnabled(true);
        tongueTwister.setEnabled(true);
        rate.setEnabled(true);
        share.setEnabled(true);
    }

    /**
     * Runs on first show and on every return, which is what re-enables the cards and reloads the
     * voice settings after another screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        enableClicks();
        setSound();
        // Nothing is loaded here when the Facebook ad holder is null; loadadandInflateAds is
        // reached only after this non-null check, which it relies on because it calls isAdLoaded
        // without checking.
        if (Native_Ads.Companion.getFbNativeMix() != null) {
            if (!Native_Ads.Companion.getFbNativeMix().isAdLoaded()) {
                // Facebook ad not ready: load it, falling back to AdMob on failure
                Native_Ads.Companion.loadFbNative(this, new adLoadedCallBack() {
                    @Override
                    public void onFBAdReceive() {
                        loadadandInflateAds();
                    }

                    @Override
                    public void onErrorAd() {
                        // On a Facebook error the AdMob ad is requested instead; its success
                        // callback also inflates through loadadandInflateAds, and a second failure
                        // leaves the slot as it was.
                        Native_Ads.Companion.loadAdmobNative(getApplicationContext(), new adLoadedCallBack() {
                            @Override
                            public void onFBAdReceive() {
                                loadadandInflateAds();

                            }

                            @Override
                            public void onErrorAd() {
                            }
                        });

                    }
                });
            } else {
                loadadandInflateAds();
            }
        }

        Log.e("OnResume", "onResume:Called ");
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when it is closed does the exit dialog appear.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            showExitDialog();
        }
    }

    /**
     * Builds the exit dialog and fills its ad slot with the same priority as the home slot: a
     * loaded Facebook ad first, then an AdMob ad, and otherwise the placeholder is hidden.
     */
    private void showExitDialog() {
        SplashInterstitial.Companion.getInstance().showAdmobExit(this);
        final Dialog exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dialog_copy);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button no_option = exitDialog.findViewById(R.id.no_option);
        Button yes_option = exitDialog.findViewById(R.id.yes_option);
        RatingBar rate_us = exitDialog.findViewById(R.id.rate_us);
        com.facebook.ads.NativeAdLayout fb_native_exit = exitDialog.findViewById(R.id.fb_native_exit);
        FrameLayout admob_native_exit = exitDialog.findViewById(R.id.admob_native_exit);
        RelativeLayout dummy_ad_exit = exitDialog.findViewById(R.id.dummy_ad_exit);
        NativeAd fbnative=Native_Ads.Companion.getFbNativeMix();
        UnifiedNativeAd admobNative=Native_Ads.Companion.getAdmobNative();
        if (fbnative != null && fbnative.isAdLoaded()) {
            // The splash_cta value (default tcta) picks the Facebook layout; a value that is
            // neither bcta nor tcta inflates nothing and leaves the slot as laid out.
            if (PowerPreference.getDefaultFile().getString("splash_cta","tcta").equals("bcta")) {
                Native_Ads.Companion.inflateFbAdbcta_exit(this, fbnative, fb_native_exit, admob_native_exit, dummy_ad_exit);
            } else if (PowerPreference.getDefaultFile().getString("splash_cta","tcta").equals("tcta")) {
                Log.e("db_native", "tcta called");
                Native_Ads.Companion.inflateFbAdtcta_exit(this, fbnative, fb_native_exit, admob_native_exit, dummy_ad_exit);
            }
        } else if (admobNative != null) {
            Native_Ads.Companion.populateUnifiedNativeAd(this, admobNative, admob_native_exit, fb_native_exit, dummy_ad_exit);
        } else {
            dummy_ad_exit.setVisibility(View.GONE);
        }

        no_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitDialog != null)
                    exitDialog.dismiss();
            }
        });
        yes_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitDialog != null)
                    exitDialog.dismiss();
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, ending the app's visible screens.
                finishAffinity();
            }
        });
        rate_us.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only a rating above 4 opens the store listing and closes the dialog; lower
                // ratings show a thank-you toast and keep the dialog open.
                if (rating > 4.0f) {
                    rateApp();
                    exitDialog.dismiss();
                } else {
                    Toast.makeText(MainActivity.this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                }
            }
        });
        exitDialog.show();
    }

    /**
     * Fills the home ad slot: a loaded Facebook ad is inflated with the layout chosen by db_cta
     * (default tcta), else an AdMob ad is populated, else the placeholder is hidden. The field
     * this.admobNative is the AdMob frame, while the local admobNative is the ad itself.
     */
    private void loadadandInflateAds() {
        NativeAd fbnative = Native_Ads.Companion.getFbNativeMix();
        UnifiedNativeAd admobNative = Native_Ads.Companion.getAdmobNative();
        if (fbnative.isAdLoaded()) {
            if (PowerPreference.getDefaultFile().getString("db_cta","tcta").equals("bcta")) {
                Native_Ads.Companion.inflateFbAdbcta(this, fbnative, nativeAdLayout, this.admobNative, dummy);
            } else if (PowerPreference.getDefaultFile().getString("db_cta","tcta").equals("tcta")) {
                Log.e("db_native", "tcta called");
                Native_Ads.Companion.inflateFbAdtcta(this, fbnative, nativeAdLayout, this.admobNative, dummy);
            }
        } else if (admobNative != null) {
            Native_Ads.Companion.populateUnifiedNativeAd(this, admobNative, this.admobNative, nativeAdLayout, dummy);
        } else {
            dummy.setVisibility(View.GONE);
        }
    }

    /**
     * Speech stops whenever the screen leaves the foreground, and the controls are reset so the
     * user returns to an idle play button.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        isPlaying = false;
        topTTPlay.setImageResource(R.drawable.ic_speak);
        progressDb.setVisibility(View.GONE);
        topTTPlay.setVisibility(View.VISIBLE);
    }
}
