/*
 * Plays one text item at a time from the shared AppConstants list, reading it aloud with Android
 * TextToSpeech and letting the user step forward or back, mark it as a favourite, share it, or
 * pause and resume speech. All navigation state lives in AppConstants (ttList, ttPos, favTtList,
 * category, selectedSound), so this screen and others read and change the same list and position.
 * onCreate binds views and starts speaking, then wires the buttons and fills the native ad slot;
 * onResume reloads the saved voice settings. Each call to speakText builds a fresh engine whose
 * init callback applies pitch, rate and language and then speaks.
 */
package com.example.voicetranslator.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.voicetranslator.Ads.Fb_Interstitial_All;
import com.example.selleria.Ads.Native_Ads;
import com.example.voicetranslator.AppConstants;
import com.example.voicetranslator.R;
import com.example.voicetranslator.db.DBHelper;
import com.example.voicetranslator.models.Sound_Model;
import com.example.voicetranslator.models.TT_Model;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;

public class Play_TT extends AppCompatActivity {

    private TextView title;
    private TextView ttText;
    private ImageButton back;
    private ImageButton play;
    private ImageButton next;
    private ImageButton previous;
    private ImageButton addFav;
    private ProgressBar ttProgress;
    private ImageButton shareTT;
    private ImageButton muteUnmute;
    /**
     * Set here but never read by any code in this class.
     */
    private boolean isMuted = false;
    /**
     * Carries the utterance ID for the pre-Lollipop speak overload; without an ID the progress
     * listener gets no callbacks for that utterance.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Same utterance ID as map, in the Bundle form the Lollipop-and-later speak overload takes.
     */
    private Bundle params = new Bundle();
    /**
     * Drives the play button toggle: true means a tap pauses, false means a tap starts speech
     * again. Set by the speech callbacks as well as by the buttons.
     */
    private boolean isPlaying = true;
    private TextToSpeech tts;
    /**
     * Cleared by the favourite handler when the shown title is already a favourite, so that tap
     * removes it; set back to true once the removal is done.
     */
    private boolean shouldAddToFav = true;
    private RelativeLayout dummy;
    private LinearLayout soundSetting;
    private TextView selectedSoundName;
    private SharedPreferences sharedPreferences;
    private Gson gson;
    /**
     * Scratch flag for getNext and getPrevious; reset to false right after it is read, so the next
     * lookup starts clean.
     */
    private boolean isInFav = false;
    /**
     * Index in favTtList of the favourite whose title matches the shown item, written by the
     * favourite handler's search; starts at -1, meaning no match.
     */
    private int indexToRemove = -1;
    private NativeAdLayout nativeAdLayout;
    private FrameLayout admobNative;
    /**
     * Click counter shared by next, previous and play-resume: it goes 0 to 1 on one press and the
     * following press reloads ads and resets it to 0, so ads refresh on every second press across
     * these buttons.
     */
    private int adCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play__tt);
        // init must run before listeners and ads because it binds the views they use.
        init();
        listeners();
        loadadandInflateAds();
    }

    private void init() {
        title = findViewById(R.id.tt_title);
        ttText = findViewById(R.id.tt_text);
        back = findViewById(R.id.back_from_play_tt);
        previous = findViewById(R.id.previous);
        next = findViewById(R.id.next);
        play = findViewById(R.id.play);
        ttProgress = findViewById(R.id.tt_progress);
        shareTT = findViewById(R.id.share_tt);
        nativeAdLayout = findViewById(R.id.fb_native_tt_play);
        admobNative = findViewById(R.id.admob_native_tt_play);
        dummy = findViewById(R.id.dummy_ad_tt_play);
        soundSetting = findViewById(R.id.sound_setting_tt_play);
        selectedSoundName = findViewById(R.id.selected_sound_name_tt_play);
        addFav = findViewById(R.id.add_fav_btn);
        // Unmutes the music stream, which TextToSpeech plays on by default, so the speech is
        // heard.
        AudioManager amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "vtabc");
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "vtabc");
        // The item at ttPos must be a TT_Model; a String entry here would fail the cast.
        title.setText(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getTitle());
        ttText.setText(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getText());
        // Titles are matched case-insensitively; a match turns the heart icon on, and an empty or
        // null favourites list shows it off.
        if (AppConstants.Companion.getFavTtList() != null && AppConstants.Companion.getFavTtList().size() > 0) {
            for (int k = 0; k < AppConstants.Companion.getFavTtList().size(); k++) {
                if (AppConstants.Companion.getFavTtList().get(k).getTitle().equalsIgnoreCase(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getTitle())) {
                    addFav.setImageResource(R.drawable.ic_fav_tt_small);
                }
            }
        } else {
            addFav.setImageResource(R.drawable.ic_not_fav);
        }
        // Speech starts right away; the voice pitch and rate are read later, in the engine's init
        // callback.
        speakText(ttText.getText().toString());
    }

    private void listeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fb_Interstitial_All.Companion.getInstance().showAdOnActivityBack(Play_TT.this, Play_TT.this);
            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every second press reloads the ad slot; see adCount.
                if (adCount == 1) {
                    loadadandInflateAds();
                    adCount = 0;
                }
                else{
                    adCount++;
                }

                getPrevious();
            }
        });

        soundSetting.setOnClickListener(view -> startActivity(new Intent(Play_TT.this, Sound_Setting.class)));

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adCount == 1) {
                    loadadandInflateAds();
                    adCount = 0;
                }
                else{
                    adCount++;
                }

                getNext();
            }
        });

        // Toggles the favourite state of the shown item: it searches favTtList by title, adds to
        // the database and in-memory list when not found, and removes from both when found.
        addFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new DBHelper per tap; adFavData and deleteFav persist the change.
                DBHelper dbHelper = new DBHelper(Play_TT.this);
                if (AppConstants.Companion.getFavTtList() != null && AppConstants.Companion.getFavTtList().size() > 0) {
                    for (int k = 0; k < AppConstants.Companion.getFavTtList().size(); k++) {
                        if (AppConstants.Companion.getFavTtList().get(k).getTitle().equalsIgnoreCase(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getTitle())) {
                            shouldAddToFav = false;
                            indexToRemove = k;
                        }

                    }
                    if (shouldAddToFav) {
                        addFav.setImageResource(R.drawable.ic_fav_tt_small);
                        dbHelper.adFavData(new TT_Model(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getTitle(), ((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getText(),
                                1, false));
                        // In category 5 only the database is updated on add; the in-memory
                        // favourites list stays as it is.
                        if (AppConstants.Companion.getCategory() != 5) {
                            AppConstants.Companion.getFavTtList().add(new TT_Model(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getTitle(),
                                    ((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getText(), 1, false));
                        }
                    } else {
                        // Restored so the next tap on another item defaults to adding again.
                        shouldAddToFav = true;
                        addFav.setImageResource(R.drawable.ic_not_fav);
                        dbHelper.deleteFav(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getTitle());
                        // Guards against removing at -1 when no match was recorded.
                        if (indexToRemove > -1) {
                            AppConstants.Companion.getFavTtList().remove(indexToRemove);
                        }
                        // In category 5 the shown item also leaves the play list (at ttPos, as the
                        // list holds ad rows the favourites lack); ttPos then resets to 0 and the
                        // screen restarts without animation, or closes when no favourites remain.
                        if (AppConstants.Companion.getCategory() == 5) {
                            if (indexToRemove > -1) {
                                AppConstants.Companion.getTtList().remove(AppConstants.Companion.getTtPos());
                            }
                            AppConstants.Companion.setTtPos(0);
                            if (AppConstants.Companion.getFavTtList().size() > 0) {
                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(getIntent());
                                overridePendingTransition(0, 0);
                            } else {
                                finish();
                            }
                        }

                    }
                } else {
                    // With no favourites loaded there is nothing to search, so the tap always
                    // adds.
                    addFav.setImageResource(R.drawable.ic_fav_tt_small);
                    dbHelper.adFavData(new TT_Model(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getTitle(), ((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getText(),
                            1, false));
                    if (AppConstants.Companion.getCategory() != 5) {
                        AppConstants.Companion.getFavTtList().add(new TT_Model(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getTitle(),
                                ((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getText(), 1, false));
                    }

                }
            }
        });

        shareTT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks test for empty text; the empty case gets a toast instead of a share
                // sheet.
                if (ttText.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(ttText.getText().toString())) {
                    Toast.makeText(Play_TT.this, "No text to share", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the flag and icon change here; the engine is not stopped.
                    isPlaying = false;
                    play.setImageResource(R.drawable.ic_speak);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, ttText.getText().toString());
                    startActivity(Intent.createChooser(shareIntent, "Share via!"));
                }
            }

        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing shuts the engine down rather than just stopping it, so resuming goes
                // through speakText and builds a new one.
                if (isPlaying) {
                    isPlaying = false;
                    if (tts != null) {
                        tts.stop();
                        tts.shutdown();
                    }
                    play.setImageResource(R.drawable.ic_speak);
                } else {
                    if (adCount == 1) {
                        loadadandInflateAds();
                        adCount = 0;
                    }
                    else{
                        adCount++;
                    }

                    // The state and icon are set before the engine finishes starting; onDone or a
                    // failed init sets them back.
                    isPlaying = true;
                    speakText(ttText.getText().toString());
                    play.setImageResource(R.drawable.ic_pause);
                }
            }

        });
    }

    /**
     * Loads the voice chosen on the sound settings screen into AppConstants.selectedSound, which
     * speakText reads for pitch and rate. Called from onResume, so returning from Sound_Setting
     * picks up the change.
     */
    private void setSound() {
        // Preferences and Gson are created lazily and then kept for later resumes.
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Play_TT.this);
        }
        if (gson == null) {
            gson = new Gson();
        }

        String soundStr = sharedPreferences.getString("saved_sound", "");
        // No saved JSON gives a model named Default; the label on screen is left unchanged in that
        // case.
        if (soundStr.equalsIgnoreCase("") || TextUtils.isEmpty(soundStr)) {
            AppConstants.Companion.setSelectedSound(new Sound_Model("Default", "", 1.0f, 1.0f, 0));
        } else {
            // The saved value is a Gson-serialized Sound_Model; its name is shown next to the
            // settings button.
            AppConstants.Companion.setSelectedSound(gson.fromJson(soundStr, Sound_Model.class));
            selectedSoundName.setText(AppConstants.Companion.getSelectedSound().getSoundName());
        }
    }

    /**
     * Moves ttPos forward by one item, skipping one String entry, then refreshes the title, text
     * and heart icon and speaks the new text. Example: list [A, "x", B] at ttPos 0 goes to 1,
     * finds a String and lands on 2, showing B.
     */
    private void getNext() {
        // At ttPos equal to size - 1 nothing moves and a toast is shown instead.
        if (AppConstants.Companion.getTtPos() < AppConstants.Companion.getTtList().size() - 1) {
            AppConstants.Companion.setTtPos(AppConstants.Companion.getTtPos() + 1);
            // String entries in the list are not playable items, skip over them
            if (AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos()) instanceof String) {
                AppConstants.Companion.setTtPos(AppConstants.Companion.getTtPos() + 1);
            }
            title.setText(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getTitle());
            ttText.setText(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getText());
            // Same case-insensitive title search as init, but this one also sets the icon off when
            // no title matches.
            if (AppConstants.Companion.getFavTtList() != null && AppConstants.Companion.getFavTtList().size() > 0) {
                for (int k = 0; k < AppConstants.Companion.getFavTtList().size(); k++) {
                    if (AppConstants.Companion.getFavTtList().get(k).getTitle().equalsIgnoreCase(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getTitle())) {
                        isInFav = true;
                    }
                }
                if (isInFav) {
                    isInFav = false;
                    addFav.setImageResource(R.drawable.ic_fav_tt_small);
                } else {
                    addFav.setImageResource(R.drawable.ic_not_fav);
                }
            } else {
                addFav.setImageResource(R.drawable.ic_not_fav);
            }
            speakText(ttText.getText().toString());
        } else {
            Toast.makeText(Play_TT.this, "Last item reached", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of getNext going backward. Example: list [A, "x", B] at ttPos 2 goes to 1, finds a
     * String and lands on 0, showing A.
     */
    private void getPrevious() {
        // At ttPos 0 nothing moves and a toast is shown instead.
        if (AppConstants.Companion.getTtPos() > 0) {
            AppConstants.Companion.setTtPos(AppConstants.Companion.getTtPos() - 1);
            // String entries in the list are not playable items, skip over them
            if (AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos()) instanceof String) {
                AppConstants.Companion.setTtPos(AppConstants.Companion.getTtPos() - 1);
            }
            title.setText(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getTitle());
            ttText.setText(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getText());
            if (AppConstants.Companion.getFavTtList() != null && AppConstants.Companion.getFavTtList().size() > 0) {
                for (int k = 0; k < AppConstants.Companion.getFavTtList().size(); k++) {
                    if (AppConstants.Companion.getFavTtList().get(k).getTitle().equalsIgnoreCase(((TT_Model) AppConstants.Companion.getTtList().get(AppConstants.Companion.getTtPos())).getTitle())) {
                        isInFav = true;
                    }
                }
                if (isInFav) {
                    isInFav = false;
                    addFav.setImageResource(R.drawable.ic_fav_tt_small);
                } else {
                    addFav.setImageResource(R.drawable.ic_not_fav);
                }
            } else {
                addFav.setImageResource(R.drawable.ic_not_fav);
            }
            speakText(ttText.getText().toString());
        } else {
            Toast.makeText(Play_TT.this, "First item reached", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces any current engine with a new one and speaks text once it has initialised. The play
     * button is hidden and a spinner shown until speech begins or init fails.
     */
    private void speakText(String text) {
        play.setVisibility(View.INVISIBLE);
        ttProgress.setVisibility(View.VISIBLE);
        // An existing engine is stopped and shut down first so two engines never speak at once.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
            tts = new TextToSpeech(Play_TT.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // Any status other than ERROR counts as ready: the engine is set to US English
                    // and to the pitch and rate of the selected sound, then told to speak.
                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage(new Locale("en", "US"));
                        tts.setPitch(AppConstants.Companion.getSelectedSound().getSoundPitch());
                        tts.setSpeechRate(AppConstants.Companion.getSelectedSound().getSoundSpeed());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // QUEUE_FLUSH drops anything still queued; the utterance ID matches
                            // the one in params and map.
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, "vtabc");
                        } else {
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
                        }
                        play.setVisibility(View.VISIBLE);
                        play.setImageResource(R.drawable.ic_pause);
                        ttProgress.setVisibility(View.INVISIBLE);
                        isPlaying = true;
                    } else {
                        // A failed init shows the speak icon and a toast and hides the spinner so
                        // the user can retry.
                        isPlaying = false;
                        play.setImageResource(R.drawable.ic_speak);
                        Toast.makeText(Play_TT.this, "Language not supported", Toast.LENGTH_SHORT).show();
                        play.setVisibility(View.VISIBLE);
                        ttProgress.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            tts = new TextToSpeech(Play_TT.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // This branch, unlike the one above, leaves the button and spinner as they are
                    // on success; onStart below restores them once speech begins.
                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage(new Locale("en", "US"));
                        tts.setPitch(AppConstants.Companion.getSelectedSound().getSoundPitch());
                        tts.setSpeechRate(AppConstants.Companion.getSelectedSound().getSoundSpeed());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, "vtabc");
                        } else {
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
                        }
                        play.setImageResource(R.drawable.ic_pause);
                        isPlaying = true;
                    } else {
                        isPlaying = false;
                        Toast.makeText(Play_TT.this, "Language not supported", Toast.LENGTH_SHORT).show();
                        play.setVisibility(View.VISIBLE);
                        play.setImageResource(R.drawable.ic_speak);
                        ttProgress.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
        // Registered right after construction, before init completes; the engine calls these on
        // its own thread, hence runOnUiThread around each view change.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = true;
                        play.setVisibility(View.VISIBLE);
                        ttProgress.setVisibility(View.INVISIBLE);
                        play.setImageResource(R.drawable.ic_pause);
                    }
                });
            }

            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = false;
                        play.setVisibility(View.VISIBLE);
                        ttProgress.setVisibility(View.INVISIBLE);
                        play.setImageResource(R.drawable.ic_speak);
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                // An error is handled like a normal finish: the speak icon comes back and the
                // spinner hides.
                onDone(utteranceId);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so the voice settings also load on first open.
        setSound();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        isPlaying = false;
        play.setImageResource(R.drawable.ic_speak);
    }

    @Override
    protected void onDestroy() {
        // Records in the shared AppConstants that this screen was closed.
        AppConstants.Companion.setFromTTPlay(true);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Fb_Interstitial_All.Companion.getInstance().showAdOnActivityBack(this, this);
    }

    /**
     * Fills the ad slot, preferring a loaded Facebook native ad, then an AdMob native ad if one
     * exists; with neither, the placeholder view is hidden.
     */
    private void loadadandInflateAds(){
        NativeAd fbNativeAd = Native_Ads.Companion.getFbNativeMix();
        UnifiedNativeAd nativeAd = Native_Ads.Companion.getAdmobNative();
        if (fbNativeAd != null && fbNativeAd.isAdLoaded()) {
            Native_Ads.Companion.inflateFbAdbcta(
                    Play_TT.this,
                    fbNativeAd,
                    nativeAdLayout,
                    admobNative,
                    dummy
            );
        } else if (nativeAd!=null) {
            Native_Ads.Companion.populateUnifiedNativeAd(
                    Play_TT.this,
                    nativeAd,
                    admobNative,
                    nativeAdLayout,
                    dummy
            );
        }
        else{
            dummy.setVisibility(View.GONE);
        }
    }

}
