/*
 * Lets the user tune text-to-speech pitch and speed with two seek bars, play a sample text, save
 * named pitch/speed presets to a database and replay saved presets from a list, with banner and
 * native ads around it. onCreate runs initVars (views, utterance id, banner), then setListeners,
 * then getSavedSounds, which reads the stored rows into the sounds list and builds the adapter.
 * The seek bar listeners write speedValue and pitchValue, which the play button and the save
 * dialog read later. Reset and save are enabled only while either bar is away from progress 20.
 * Each playback builds a fresh TextToSpeech engine and speaks once it has initialised.
 */
package com.example.voicetranslator.activities;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.voicetranslator.Ads.Fb_Interstitial_All;
import com.example.selleria.Ads.Native_Ads;
import com.example.voicetranslator.R;
import com.example.selleria.TextThumbSeekBar;
import com.example.voicetranslator.adapters.Saved_Sounds_Adapter;
import com.example.voicetranslator.db.DBHelper;
import com.example.voicetranslator.interfaces.SavedSoundCallbacks;
import com.example.voicetranslator.models.Sound_Model;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.preference.PowerPreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Activity screen for editing and saving voice presets; all state lives in the fields below and is
 * shared by the listeners and callbacks.
 */
public class Sound_Setting extends AppCompatActivity {

    private RelativeLayout banner_Ad;
    private NativeAdLayout nativeBanner;
    private TextView nbDummy;
    private AdView adView;
    private DBHelper dbHelper;
    private TextToSpeech tts;
    private Saved_Sounds_Adapter adapter;
    // 1.0 is what both bars give at their starting progress of 20.
    private float speedValue = 1f, pitchValue = 1f;
    /**
     * Backing list handed to the adapter, so appending or removing here and then notifying the
     * adapter is what updates the on-screen list.
     */
    private ArrayList<Sound_Model> sounds;
    private ImageButton accents, back;
    /**
     * Same utterance id as params, in the HashMap form the older speak overload takes.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Bundle form of the utterance id for the newer speak overload; both carry an id so progress
     * callbacks fire.
     */
    private Bundle params=new Bundle();
    private TextView text;
    private TextThumbSeekBar speedSeekbar, pitchSeekbar;
    private FloatingActionButton saveSound,playSound;
    private RecyclerView savedSoundsRv;
    private LinearLayout resetSound;
    private ProgressBar progInSoundSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound__setting);

        initVars();
        setListeners();
        getSavedSounds();
        // The small native ad is inflated only if one is already loaded; otherwise the placeholder
        // view is hidden so no empty slot shows.
        NativeAd fbNativeSmall = Native_Ads.Companion.getFbNativeSmall();
        if (fbNativeSmall != null && fbNativeSmall.isAdLoaded()) {
            Native_Ads.Companion.inflateFbSmallAd(this, fbNativeSmall, nativeBanner, nbDummy);
        } else {
            nbDummy.setVisibility(View.GONE);
        }
    }

    private void initVars() {
        banner_Ad = findViewById(R.id.adview_fb_container);
        accents = findViewById(R.id.accents);
        back = findViewById(R.id.back_from_sound_setting);
        text = findViewById(R.id.text);
        speedSeekbar = findViewById(R.id.speed_seekbar);
        pitchSeekbar = findViewById(R.id.pitch_seekbar);
        saveSound = findViewById(R.id.save_sound);
        playSound = findViewById(R.id.play_sound);
        savedSoundsRv = findViewById(R.id.saved_sounds_rv);
        resetSound = findViewById(R.id.reset_sound);
        progInSoundSetting = findViewById(R.id.progress_in_sound_setting);
        progInSoundSetting.setVisibility(View.GONE);
        nativeBanner = findViewById(R.id.native_banner_ss);
        nbDummy = findViewById(R.id.nb_dummy_ss);

        // The id "vtabc" must match the id passed to speak, since both containers and the speak
        // call use it.
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,"vtabc");
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,"vtabc");

        // The banner's placement id is read from the default preference file by key; the view is
        // added to its container before loading.
        adView = new AdView(this, PowerPreference.getDefaultFile().getString("FB_Trans_Banner_All"), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        banner_Ad.addView(adView);

        // Listener only logs load success or failure; clicks and impressions do nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Error", "onError:Fb banner sound settings ");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("Success", "onAdLoaded: Fb banner sound settings");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();

        // Setting a listener does not replay the current progress, so the initial reset/save state
        // is computed here with the same rule the listeners use: both bars at 20 means defaults,
        // so reset is hidden and save is dimmed and disabled.
        if (speedSeekbar.getProgress() == 20 && pitchSeekbar.getProgress() == 20) {
            resetSound.setVisibility(View.GONE);
            saveSound.setEnabled(false);
            saveSound.setAlpha(0.5f);
        } else {
            resetSound.setVisibility(View.VISIBLE);
            saveSound.setEnabled(true);
            saveSound.setAlpha(1f);
        }
    }

    private void setListeners() {

        speedSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

                // Maps progress to a rate: 20 gives 5*20/100 = 1.0, 40 gives 2.0, 10 gives 0.5,
                // and 0 gives 0.
                speedValue = 5 * (float) progress / 100;

                // The other bar's progress is read live, so the pair counts as default only when
                // both sit at 20.
                if (progress == 20 && pitchSeekbar.getProgress() == 20) {
                    resetSound.setVisibility(View.GONE);
                    saveSound.setEnabled(false);
                    saveSound.setAlpha(0.5f);
                } else {
                    resetSound.setVisibility(View.VISIBLE);
                    saveSound.setEnabled(true);
                    saveSound.setAlpha(1f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        pitchSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

                // Same mapping as speed: progress 30 gives 5*30/100 = 1.5.
                pitchValue = 5 * (float) progress / 100;

                if (progress == 20 && speedSeekbar.getProgress() == 20) {
                    resetSound.setVisibility(View.GONE);
                    saveSound.setEnabled(false);
                    saveSound.setAlpha(0.5f);
                } else {
                    resetSound.setVisibility(View.VISIBLE);
                    saveSound.setEnabled(true);
                    saveSound.setAlpha(1f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        resetSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each setProgress fires the bar's listener when the value actually changes, which
                // resets the stored value to 1.0; the second call leaves both bars at 20, so that
                // listener hides reset and disables save.
                pitchSeekbar.setProgress(20);
                speedSeekbar.setProgress(20);
            }
        });

        accents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through the same interstitial helper as the system back key.
                Fb_Interstitial_All.Companion.getInstance().showAdOnActivityBack(Sound_Setting.this,Sound_Setting.this);
            }
        });

        saveSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save only opens the naming dialog; pitchValue and speedValue are read when OK is
                // pressed, not now.
                showSoundNameDialog();
            }
        });

        playSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays whatever the text view holds with the bars' current values.
                speakText(text.getText().toString(),pitchValue,speedValue);
            }
        });
    }

    private void getSavedSounds() {

        // Kept in a field, although the save dialog creates its own helper instance.
        dbHelper = new DBHelper(this);
        Cursor cursor = dbHelper.getAllSounds();
        sounds = new ArrayList<>();

        // Even with no rows the adapter is still built on the empty list, so later saves have an
        // adapter to notify.
        if (cursor == null || cursor.getCount() <= 0) {
            setUpRecyclerview(sounds);
            if (cursor != null) cursor.close();

        } else {

            // If moveToFirst fails despite a positive count, no adapter is set and later saves are
            // not shown until the screen is reopened.
            if (cursor.moveToFirst()) {
                do {

                    // Column order matches the Sound_Model constructor used on save: name, date,
                    // pitch, speed, then an int; pitch and speed come back as strings, and a
                    // non-numeric value would throw NumberFormatException.
                    sounds.add(new Sound_Model(cursor.getString(0), cursor.getString(1), Float.parseFloat(cursor.getString(2)), Float.parseFloat(cursor.getString(3)), cursor.getInt(4)));

                } while (cursor.moveToNext());

                setUpRecyclerview(sounds);
            }

            cursor.close();
        }
    }

    private void setUpRecyclerview(ArrayList<Sound_Model> sounds) {

        // Callbacks from list rows receive the row's position in sounds.
        adapter = new Saved_Sounds_Adapter(this, sounds, new SavedSoundCallbacks() {
            @Override
            public void onSoundSeleted(int position) {

                // Selection only triggers a full redraw.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSoundDelete(int position) {

                // Removes the entry from the shared list; this method itself does not touch the
                // database.
                sounds.remove(position);
                adapter.notifyItemRemoved(position);
                // The full refresh after the removal notice rebinds the remaining rows so their
                // positions match the shorter list.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onSoundPlayed(int position) {

                // Uses the saved preset's pitch and speed, not the bars', with the current text.
                speakText(text.getText().toString(),sounds.get(position).getSoundPitch(),sounds.get(position).getSoundSpeed());
            }
        });

        savedSoundsRv.setHasFixedSize(true);
        savedSoundsRv.setLayoutManager(new LinearLayoutManager(this));
        savedSoundsRv.setAdapter(adapter);
    }

    private void showSoundNameDialog() {

        // Dialog is not cancelable by back or outside touch, so only the two buttons close it.
        Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sound_name_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Button name_cancel = dialog.findViewById(R.id.name_cancel);
        Button name_ok = dialog.findViewById(R.id.name_ok);
        EditText soundNameEt = dialog.findViewById(R.id.sound_name_et);

        name_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });

        name_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty name shakes the field and turns the hint red; the dialog stays open
                // until a name is entered or cancel is pressed.
                if (soundNameEt.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(soundNameEt.getText().toString())) {
                    Animation shakeAnim = AnimationUtils.loadAnimation(Sound_Setting.this, R.anim.shake);
                    soundNameEt.setHintTextColor(getResources().getColor(R.color.red));
                    soundNameEt.startAnimation(shakeAnim);

                } else {

                    Date c = Calendar.getInstance().getTime();
                    // Pattern uses a 12-hour clock with no AM/PM marker, and the month
                    // abbreviation follows the default locale.
                    SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss");
                    String date = df.format(c);
                    DBHelper dbHelper = new DBHelper(Sound_Setting.this);
                    // A result of -1 means the insert failed, as with SQLite's insert.
                    long id = dbHelper.adSound(new Sound_Model(soundNameEt.getText().toString(), date, pitchValue, speedValue, 0));
                    if (id == -1) {
                        Toast.makeText(Sound_Setting.this, "Failed to save sound, please try again", Toast.LENGTH_SHORT).show();
                    } else {

                        // On success the same values are appended in memory so the list updates
                        // without re-reading the database.
                        sounds.add(new Sound_Model(soundNameEt.getText().toString(), date, pitchValue, speedValue, 0));
                        if (adapter != null) {
                            // Once the list holds three or more presets the native ad is hidden.
                            if (2 < sounds.size()) {
                                nativeBanner.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                        }

                        Toast.makeText(Sound_Setting.this, "Sound saved", Toast.LENGTH_SHORT).show();

                    }

                    // Closes after both a successful and a failed insert.
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

    /**
     * Shows the progress bar until speech starts, and captures the sample text, pitch and speed
     * per call, so a saved preset and the bars can each be played.
     */
    private void speakText(String sText,float pitch,float speed) {

        progInSoundSetting.setVisibility(View.VISIBLE);
        playSound.setImageResource(R.drawable.ic_speak);

        if(tts!=null) {
            // Any previous engine is stopped and shut down before a new one is built, so an
            // earlier utterance cannot keep speaking over the new one.
            tts.stop();
            tts.shutdown();
            tts = null;
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        // The setLanguage result is not checked; the toast below appears only when
                        // initialisation itself reports ERROR.
                        tts.setLanguage(new Locale("en", "US"));
                        tts.setPitch(pitch);
                        tts.setSpeechRate(speed);
                        // API 21 and later take the Bundle and utterance id; older versions take
                        // the HashMap, which carries the same id.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tts.speak(sText,TextToSpeech.QUEUE_FLUSH, params, "vtabc");
                        } else {
                            tts.speak(sText,TextToSpeech.QUEUE_FLUSH, map);
                        }
                    } else {
                        Toast.makeText(Sound_Setting.this, "Language not supported", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else {
            // First playback on this screen: same setup as above without an old engine to release.
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage(new Locale("en", "US"));
                        tts.setPitch(pitch);
                        tts.setSpeechRate(speed);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tts.speak(sText,TextToSpeech.QUEUE_FLUSH, params, "vtabc");
                        } else {
                            tts.speak(sText,TextToSpeech.QUEUE_FLUSH, map);
                        }
                    } else {
                        Toast.makeText(Sound_Setting.this, "Language not supported", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        // Attached to whichever engine was just created, so progress callbacks come from the
        // current utterance.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String s) {
                // Progress callbacks arrive off the main thread, so view changes are posted to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progInSoundSetting.setVisibility(View.GONE);
                        playSound.setImageResource(R.drawable.ic_pause);
                    }
                });
            }

            @Override
            public void onDone(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playSound.setImageResource(R.drawable.ic_speak);
                    }
                });
            }

            @Override
            public void onError(String s) {
                // An error restores the play icon the same way as normal completion.
                onDone(s);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back does not call super; leaving the screen is left to the interstitial helper.
        Fb_Interstitial_All.Companion.getInstance().showAdOnActivityBack(Sound_Setting.this,Sound_Setting.this);
    }
}
