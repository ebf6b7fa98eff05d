/*
 * Runs a two-way spoken conversation between a source and a destination language. Each side's mic
 * starts the platform speech recognizer in that side's voice locale. The recognized text comes
 * back through onActivityResult, goes to Amazon Translate asynchronously in that side's direction,
 * and the translation is shown next to the original and spoken with TextToSpeech. The speakType
 * field, set when recognition starts, carries the side through translate and speak; it picks the
 * language pair, speech locale, text colours and which mic and spinner to restore. Language
 * choices persist in the default PowerPreference file, and banner and native ads load alongside
 * with AdMob as fallback to Facebook.
 */
package com.example.voicetranslator.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.handlers.AsyncHandler;
import com.amazonaws.services.translate.AmazonTranslateAsyncClient;
import com.amazonaws.services.translate.model.TranslateTextRequest;
import com.amazonaws.services.translate.model.TranslateTextResult;
import com.amazonaws.services.translate.model.UnsupportedLanguagePairException;
import com.example.voicetranslator.Ads.Fb_Interstitial_All;
import com.example.selleria.Ads.Native_Ads;
import com.example.voicetranslator.AppConstants;
import com.example.voicetranslator.R;
import com.example.voicetranslator.adapters.Languages_Adapter;
import com.example.voicetranslator.interfaces.OnLanguageSelectedListener;
import com.example.voicetranslator.interfaces.adLoadedCallBack;
import com.example.voicetranslator.models.LanguageModel;
import com.example.voicetranslator.models.Sound_Model;
import com.example.voicetranslator.translator.Languages;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.Locale;

public class Conversation extends AppCompatActivity {
    /**
     * Request code that links startActivityForResult in askSpeechInput to the matching case in
     * onActivityResult.
     */
    private final int REQ_CODE_SPEECH_INPUT = 10;
    public static final int number_ads = 7;

    /**
     * The Code fields are translation codes sent to Amazon Translate, and the VoiceLangCode fields
     * are locale tags for the recognizer and TextToSpeech. The temp fields are scratch space for
     * the swap button. speakType holds the side of the last recognition ("left" or "right") and
     * stays empty until a mic is first used.
     */
    private String dstCode = "", dstVoiceLangCode = "", tempLangCode = "", speakText = "", speakType = "",
            srcCode = "", srcVoiceLangCode = "", tempVoiceLangCode = "";
    /**
     * A new engine is built by every speak call, and the previous one is stopped and shut down
     * first.
     */
    private TextToSpeech tts;
    private AdView adView;
    private String tempLangTv;

    private TextView textViewdummy = null;
    private FrameLayout dummyBanner, admob_native_layout;
    private RelativeLayout banner;
    private LinearLayout linear_ads, soundSetting;
    private CardView translated_layout;
    private RelativeLayout dummy;
    private com.facebook.ads.AdView fbAdView, fbadview;
    private NativeAdLayout nativeAdLayout;
    private ImageButton srcMic, dstMic, speak, fullScreen, back;
    private FloatingActionButton swap;
    private ProgressBar srcLoading, dstLoading;
    private TextView srcTv, dstTv, srcLang, dstLang, selectedSoundName;
    /**
     * Holds LanguageModel entries built in setData; it is typed Object because getBannerAds
     * inserts plain "AD" strings into it.
     */
    private ArrayList<Object> languagesList;
    private Languages_Adapter languages_adapter;

    private SharedPreferences sharedPreferences;
    private Gson gson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setData must run before FBBanner and listeners, because it fills the view fields,
        // including banner and dummyBanner, that both of them use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        setData();
        FBBanner(banner, dummyBanner);
        listeners();

    }

    private void setData() {
        linear_ads = findViewById(R.id.linear_adviews);
        translated_layout = findViewById(R.id.translated_layout);
        dummy = findViewById(R.id.dummy_ad_converation);
        swap = findViewById(R.id.swap_in_translate);
        srcMic = findViewById(R.id.mic_src);
        dstMic = findViewById(R.id.mic_dst);
        srcMic.setVisibility(View.VISIBLE);
        dstMic.setVisibility(View.VISIBLE);
        srcLoading = findViewById(R.id.loading_src);
        dstLoading = findViewById(R.id.loading_dst);
        srcLoading.setVisibility(View.GONE);
        dstLoading.setVisibility(View.GONE);
        srcTv = findViewById(R.id.src_tv);
        dstTv = findViewById(R.id.dst_tv);
        back = findViewById(R.id.back_from_conversation);
        fullScreen = findViewById(R.id.fullscreen);
        speak = findViewById(R.id.speak_conv);
        banner = findViewById(R.id.banner_in_conv);
        nativeAdLayout = findViewById(R.id.fb_native_conversation);
        admob_native_layout = findViewById(R.id.admob_native_conversation);
        dummyBanner = findViewById(R.id.dummy_banner_in_conv);
        selectedSoundName = findViewById(R.id.selected_sound_name_conv);
        soundSetting = findViewById(R.id.sound_setting_conv);

        srcLang = findViewById(R.id.src_lang_tv);
        dstLang = findViewById(R.id.dst_lang_tv);

        // With nothing saved yet the pair defaults to English to German; the language dialog
        // writes these same keys whenever a language is picked.
        srcCode = PowerPreference.getDefaultFile().getString("src_code_conv", "en");
        srcVoiceLangCode = PowerPreference.getDefaultFile().getString("src_voice_code_conv", "en-US");
        dstCode = PowerPreference.getDefaultFile().getString("dst_code_conv", "de");
        dstVoiceLangCode = PowerPreference.getDefaultFile().getString("dst_voice_code_conv", "de-DE");
        srcLang.setText(PowerPreference.getDefaultFile().getString("src_lang_conv", "English"));
        dstLang.setText(PowerPreference.getDefaultFile().getString("dst_lang_conv", "German"));

        languagesList = new ArrayList<>();
        // Walks the name, code and voice-code arrays in parallel by index, so the code arrays must
        // be at least as long as the names array.
        for (int j = 0; j < Languages.Companion.getLangNames().length; j++) {
            languagesList.add(new LanguageModel(Languages.Companion.getLangNames()[j], Languages.Companion.getLangCodes()[j],
                    Languages.Companion.getVoiceLangCodes()[j]));
        }
        // A new small native ad is requested only when a holder exists but has not loaded. A
        // Facebook failure falls back to an AdMob request, and a success on either path calls
        // loadandInflateAds again.
        if (Native_Ads.Companion.getFbNativeSmall() != null && !Native_Ads.Companion.getFbNativeSmall().isAdLoaded()) {
            Native_Ads.Companion.loadFbNativeSmall(this, new adLoadedCallBack() {
                @Override
                public void onFBAdReceive() {
                    loadandInflateAds();
                }

                @Override
                public void onErrorAd() {
                    Native_Ads.Companion.loadAdmobNative(getApplicationContext(), new adLoadedCallBack() {
                        @Override
                        public void onFBAdReceive() {
                            loadandInflateAds();
                        }

                        @Override
                        public void onErrorAd() {

                        }
                    });
                }
            });
        }

        // Inflates whatever ad is already cached right away; when nothing is loaded yet, this
        // hides the placeholder or shows nothing until a callback above fires.
        loadandInflateAds();

    }

    private void setSound() {
        // Runs on every onResume, so a sound picked in Sound_Setting takes effect when the user
        // comes back here.
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        if (gson == null) {
            gson = new Gson();
        }

        String jsonSound = sharedPreferences.getString("saved_sound", "");

        // A saved JSON Sound_Model becomes the shared selected sound and its name goes on the
        // label. An empty value installs a "Default" model instead and leaves the label as it is.
        if (!jsonSound.equalsIgnoreCase("") && !TextUtils.isEmpty(jsonSound)) {
            AppConstants.Companion.setSelectedSound(gson.fromJson(jsonSound, Sound_Model.class));
            selectedSoundName.setText(AppConstants.Companion.getSelectedSound().getSoundName());
        } else {
            AppConstants.Companion.setSelectedSound(new Sound_Model("Default", "", 1.0f, 1.0f, 0));
        }
    }


    /*LISTENERS*/
    private void listeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow goes through the interstitial helper, as the system back does in
                // onBackPressed.
                Fb_Interstitial_All.Companion.getInstance().showAdOnActivityBack(Conversation.this, Conversation.this);
            }
        });


        speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the current translation, using speakType to choose the locale and
                // colours of the last recognized side.
                if (!dstTv.getText().toString().equalsIgnoreCase("") && !TextUtils.isEmpty(dstTv.getText().toString())) {
                    speak(dstTv.getText().toString(), srcTv.getText().toString(), speakType);
                } else {
                    Toast.makeText(Conversation.this, "Please write some text to speak", Toast.LENGTH_SHORT).show();
                }
            }
        });

        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the large pinch-zoomable view of the translation only when the destination
                // text is not empty.
                if (!dstTv.getText().toString().equalsIgnoreCase("") && !TextUtils.isEmpty(dstTv.getText().toString())) {
                    showFullscreenDialog(dstTv.getText().toString(), srcTv.getText().toString());
                } else {
                    Toast.makeText(Conversation.this, "Translation_Activity is empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
        soundSetting.setOnClickListener(v -> {
            {
                // The sound chosen there is applied by setSound when this activity resumes.
                startActivity(new Intent(Conversation.this, Sound_Setting.class));
            }
        });

        swap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///For LANG_CODES

                tempLangCode = srcCode;
                // Codes, voice codes and labels are swapped together so the three stay aligned.
                // None of them is written to PowerPreference, so setData restores the saved pair
                // whenever the activity is recreated. The text views keep their contents.
                srcCode = dstCode;
                dstCode = tempLangCode;

                ////For Voice Language_Code

                tempVoiceLangCode = srcVoiceLangCode;
                srcVoiceLangCode = dstVoiceLangCode;
                dstVoiceLangCode = tempVoiceLangCode;

                ///For LANG_TV

                tempLangTv = srcLang.getText().toString();
                srcLang.setText(dstLang.getText().toString());
                dstLang.setText(tempLangTv);

                ///SWAP ANIMATION
                swap.animate().rotationBy(180).setDuration(300).setInterpolator(new LinearInterpolator()).start();

            }
        });

        srcLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current label so the adapter can tell which language is selected now.
                showLanguageSelectionDialog("src", srcLang.getText().toString());
            }
        });

        dstLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLanguageSelectionDialog("dst", dstLang.getText().toString());
            }
        });

        srcMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty source label turns red and shows a toast. An empty destination label
                // makes the tap do nothing. Otherwise mode 0 starts recognition for the left
                // (source) side.
                if (srcLang.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(srcLang.getText().toString())) {
                    srcLang.setTextColor(getResources().getColor(R.color.red));
                    Toast.makeText(Conversation.this, "Please Select Source and destination Language", Toast.LENGTH_SHORT).show();

                } else if (dstLang.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(dstLang.getText().toString())) {

                } else {
                    checkmic(0);
                }
            }
        });

        dstMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same checks as the source mic; mode 1 starts recognition for the right
                // (destination) side.
                if (srcLang.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(srcLang.getText().toString())) {
                    dstLang.setTextColor(getResources().getColor(R.color.red));
                    Toast.makeText(Conversation.this, "Please Select Source and destination Language", Toast.LENGTH_SHORT).show();

                } else if (dstLang.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(dstLang.getText().toString())) {

                } else {
                    checkmic(1);
                }
            }
        });
    }

    /*--Section to voice Recognition->START---*/

    private void askSpeechInput(int speakMode) {

        // Free-form recognition. Mode 0 sets speakType to "left" and listens in srcVoiceLangCode;
        // mode 1 sets "right" and listens in dstVoiceLangCode. speakType is set before launch
        // because translate reads it when the result arrives. Any other mode launches nothing.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        if (speakMode == 0) {
            speakType = "left";
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, srcVoiceLangCode);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "I'm listening...");
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        }

        if (speakMode == 1) {
            speakType = "right";
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, dstVoiceLangCode);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "I'm listening...");
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        }

    }

    /*--Section to voice Recognition->END---*/

    private void checkmic(int mode) {
        // Shows a toast instead of launching when the device has no recognition service.
        if (!SpeechRecognizer.isRecognitionAvailable(this))
            Toast.makeText(Conversation.this, "Speak not available", Toast.LENGTH_SHORT).show();
        else {
            askSpeechInput(mode);
        }
    }

    private void hideKeyboard() {
        // Hides the keyboard only when some view has focus, for example the search field of the
        // language dialog.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /*FULLSCREEN DIALOG*/

    private void showFullscreenDialog(final String text, final String srcText) {

        // Shows the text passed in, but its speak button reads the current dstTv text, so both
        // stay the same only while dstTv is unchanged.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fullscreen_dialog);
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        // One-element arrays let the anonymous touch listener change these values. STEP is the
        // change in finger distance, in pixels, that doubles the ratio.
        final float[] STEP = {200};
        final float[] mRatio = {1.0f};
        final int[] mBaseDist = new int[1];
        final float[] mBaseRatio = new float[1];


        final TextView textFullscreen = (TextView) dialog.findViewById(R.id.text_fullscreen);
        textFullscreen.setText(text);
        // The size in sp is the ratio plus 30, so the starting ratio of 1.0 gives 31.
        textFullscreen.setTextSize(mRatio[0] + 30);
        ImageButton speak = (ImageButton) dialog.findViewById(R.id.speak_fullscreen);
        ImageButton close_fullscreen = (ImageButton) dialog.findViewById(R.id.close_fullscreen);

        // Two-finger pinch scales the text size
        textFullscreen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only events with two pointers change the size. Returning true consumes every
                // touch on the text, whatever the pointer count.
                if (event.getPointerCount() == 2) {
                    int action = event.getAction();
                    int pureaction = action & MotionEvent.ACTION_MASK;
                    if (pureaction == MotionEvent.ACTION_POINTER_DOWN) {
                        // When the second finger goes down, the current distance and ratio are
                        // saved as the baseline, so later moves scale relative to the start of the
                        // gesture.
                        mBaseDist[0] = getDistance(event);
                        mBaseRatio[0] = mRatio[0];
                    } else {
                        // Worked example: fingers spreading from 300 to 500 px give delta 1, multi
                        // 2 and ratio 2.0, so size 32. Closing to 100 px gives delta -1, ratio 0.5
                        // and size 30.5. The clamp keeps the ratio within 0.1 to 1024, so the size
                        // stays between 30.1 and 1054.
                        float delta = (getDistance(event) - mBaseDist[0]) / STEP[0];
                        float multi = (float) Math.pow(2, delta);
                        mRatio[0] = Math.min(1024.0f, Math.max(0.1f, multi * mBaseRatio[0]));
                        textFullscreen.setTextSize(mRatio[0] + 30);
                    }
                }
                return true;
            }
        });

        close_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dstTv.getText().toString().equalsIgnoreCase("") && !TextUtils.isEmpty(dstTv.getText().toString())) {
                    speak(dstTv.getText().toString(), srcText, speakType);
                } else {
                    Toast.makeText(Conversation.this, "No text to speak", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();

    }

    // LANGUAGE SELECTION DIALOG

    private void showLanguageSelectionDialog(final String type, final String selectedLang) {
        // type is "src" or "dst" and decides which side the chosen language replaces.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.languages_dialog);

        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RecyclerView languagesRv = dialog.findViewById(R.id.lang_rv);
        EditText etSearch = dialog.findViewById(R.id.search_lang);
        ImageButton close_dialog = (ImageButton) dialog.findViewById(R.id.close_dialog);

        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The same list is passed for both list arguments. On a pick, the keyboard is hidden and
        // the dialog closed. Then the chosen side's code, voice code and label are updated, and
        // all three values are saved under that side's keys so setData restores them next time.
        languages_adapter = new Languages_Adapter(Conversation.this, type, selectedLang, languagesList, languagesList, new OnLanguageSelectedListener() {
            @Override
            public void onLanguageSelected(LanguageModel language) {
                hideKeyboard();
                if (dialog.isShowing())
                    dialog.dismiss();
                if (type.equalsIgnoreCase("src")) {
                    srcCode = language.getLanguageCode();
                    srcVoiceLangCode = language.getLanguageVoiceCode();
                    srcLang.setText(language.getLanguageName());
                    PowerPreference.getDefaultFile().put("src_lang_conv", language.getLanguageName());
                    PowerPreference.getDefaultFile().put("src_code_conv", language.getLanguageCode());
                    PowerPreference.getDefaultFile().put("src_voice_code_conv", language.getLanguageVoiceCode());
                }
                if (type.equalsIgnoreCase("dst")) {
                    dstCode = language.getLanguageCode();
                    dstVoiceLangCode = language.getLanguageVoiceCode();
                    dstLang.setText(language.getLanguageName());
                    PowerPreference.getDefaultFile().put("dst_lang_conv", language.getLanguageName());
                    PowerPreference.getDefaultFile().put("dst_code_conv", language.getLanguageCode());
                    PowerPreference.getDefaultFile().put("dst_voice_code_conv", language.getLanguageVoiceCode());
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters the adapter on every keystroke with the full query typed so far.
                languages_adapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        languagesRv.setLayoutManager(new LinearLayoutManager(Conversation.this));
        // Setting a fixed size tells the RecyclerView its dimensions do not depend on the
        // adapter's contents, which the full-screen dialog layout provides.
        languagesRv.setHasFixedSize(true);
        languagesRv.setAdapter(languages_adapter);

        dialog.show();

    }

    /*--Section to Speaking word ->Start---*/
    private void speak(final String text, final String srcText, final String type) {
        // The text views are filled only inside onInit, so the translation appears once the new
        // engine has started, whether or not it succeeds.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
            // The field is assigned before onInit runs, and the callback reads tts through the
            // field rather than a local.
            tts = new TextToSpeech(Conversation.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        dstTv.setText(text);
                        srcTv.setText(srcText);
                        // "left" colours the source text with the source mic colour; any other
                        // type, including the empty string before the first recognition, takes the
                        // reverse colours. The text spoken is the translation, so "left" speaks in
                        // the destination locale and any other type in the source one.
                        if (type.equalsIgnoreCase("left")) {
                            srcTv.setTextColor(getResources().getColor(R.color.src_mic));
                            dstTv.setTextColor(getResources().getColor(R.color.dst_mic));
                        } else {
                            srcTv.setTextColor(getResources().getColor(R.color.dst_mic));
                            dstTv.setTextColor(getResources().getColor(R.color.src_mic));
                        }
                        if (type.equalsIgnoreCase("left"))
                            tts.setLanguage(Locale.forLanguageTag(dstVoiceLangCode));
                        else
                            tts.setLanguage(Locale.forLanguageTag(srcVoiceLangCode));

                        // Pitch and speed come from the sound installed by setSound on the last
                        // resume.
                        tts.setPitch(AppConstants.Companion.getSelectedSound().getSoundPitch());
                        tts.setSpeechRate(AppConstants.Companion.getSelectedSound().getSoundSpeed());

                        // API 21 and later take the four-argument speak with a null utterance id;
                        // older versions use the three-argument form. QUEUE_FLUSH drops anything
                        // still queued.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                        } else {
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        }
                        // Restores the mic that translate hid for this side. An empty speakType
                        // matches neither check, so both mics stay as they are.
                        if (type.equalsIgnoreCase("left")) {
                            srcMic.setVisibility(View.VISIBLE);
                            srcLoading.setVisibility(View.GONE);
                        }

                        if (type.equalsIgnoreCase("right")) {
                            dstMic.setVisibility(View.VISIBLE);
                            dstLoading.setVisibility(View.GONE);
                        }

                    } else {
                        // When the engine fails to start, the texts are still shown and the
                        // spinner cleared before the toast.
                        dstTv.setText(text);
                        srcTv.setText(srcText);
                        if (type.equalsIgnoreCase("left")) {
                            srcMic.setVisibility(View.VISIBLE);
                            srcLoading.setVisibility(View.GONE);
                        }

                        if (type.equalsIgnoreCase("right")) {
                            dstMic.setVisibility(View.VISIBLE);
                            dstLoading.setVisibility(View.GONE);
                        }
                        Toast.makeText(Conversation.this, "Language not supported", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            // This path handles the first call, when no engine exists yet; its behaviour matches
            // the branch above.
            tts = new TextToSpeech(Conversation.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        dstTv.setText(text);
                        srcTv.setText(srcText);
                        if (type.equalsIgnoreCase("left")) {
                            srcTv.setTextColor(getResources().getColor(R.color.src_mic));
                            dstTv.setTextColor(getResources().getColor(R.color.dst_mic));
                        } else {
                            srcTv.setTextColor(getResources().getColor(R.color.dst_mic));
                            dstTv.setTextColor(getResources().getColor(R.color.src_mic));
                        }
                        if (type.equalsIgnoreCase("left"))
                            tts.setLanguage(Locale.forLanguageTag(dstVoiceLangCode));
                        else
                            tts.setLanguage(Locale.forLanguageTag(srcVoiceLangCode));

                        tts.setPitch(AppConstants.Companion.getSelectedSound().getSoundPitch());
                        tts.setSpeechRate(AppConstants.Companion.getSelectedSound().getSoundSpeed());

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                        } else {
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        }

                        if (type.equalsIgnoreCase("left")) {
                            srcMic.setVisibility(View.VISIBLE);
                            srcLoading.setVisibility(View.GONE);
                        }

                        if (type.equalsIgnoreCase("right")) {
                            dstMic.setVisibility(View.VISIBLE);
                            dstLoading.setVisibility(View.GONE);
                        }

                    } else {
                        dstTv.setText(text);
                        srcTv.setText(srcText);
                        if (type.equalsIgnoreCase("left")) {
                            srcMic.setVisibility(View.VISIBLE);
                            srcLoading.setVisibility(View.GONE);
                        }

                        if (type.equalsIgnoreCase("right")) {
                            dstMic.setVisibility(View.VISIBLE);
                            dstLoading.setVisibility(View.GONE);
                        }

                        Toast.makeText(Conversation.this, "Language not supported", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /*--Section to translate word ->Start---*/

    private void translate(String word) {
        // Credentials are read from string resources, and a new async client is built on each
        // call.
        AWSCredentials awsCredentials = new AWSCredentials() {
            @Override
            public String getAWSAccessKeyId() {
                return getString(R.string.aws_access_key);
            }

            @Override
            public String getAWSSecretKey() {
                return getString(R.string.aws_secret_key);
            }
        };

        AmazonTranslateAsyncClient asyncClient = new AmazonTranslateAsyncClient(awsCredentials);
        // The endpoint comes from the "traductor.host.aws" system property, with the us-east-1
        // Translate host as the fallback.
        asyncClient.setEndpoint(System.getProperty("traductor.host.aws", "translate.us-east-1.amazonaws.com"));
        // "left" translates source to destination, and "right" translates destination to source.
        // The spinner replaces that side's mic until a callback runs. Any other speakType sends no
        // request.
        if (speakType.equalsIgnoreCase("left")) {
            srcMic.setVisibility(View.GONE);
            srcLoading.setVisibility(View.VISIBLE);
            asyncClient.translateTextAsync(new TranslateTextRequest().withText(word).withSourceLanguageCode(srcCode).withTargetLanguageCode(dstCode),
                    new AsyncHandler<TranslateTextRequest, TranslateTextResult>() {
                        @Override
                        public void onError(Exception e) {
                            // The SDK calls back off the main thread, so every view change is
                            // posted through runOnUiThread.
                            Log.e("AWS ERROR", "Error occurred in translating the text: " + e.getLocalizedMessage());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    srcMic.setVisibility(View.VISIBLE);
                                    srcLoading.setVisibility(View.GONE);
                                    // Only a 400 UnsupportedLanguagePairException gets the
                                    // language-pair message; every other failure gets the generic
                                    // one.
                                    if (e instanceof UnsupportedLanguagePairException && ((UnsupportedLanguagePairException) e).getStatusCode() == 400)
                                        Toast.makeText(Conversation.this, "Language pair not supported", Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(Conversation.this, "Failed to translate", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                        @Override
                        public void onSuccess(TranslateTextRequest translateTextRequest, TranslateTextResult translateTextResult) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The first successful translation hides all ad containers and
                                    // shows the translated card.
                                    linear_ads.setVisibility(View.GONE);
                                    dummy.setVisibility(View.GONE);
                                    nativeAdLayout.setVisibility(View.GONE);
                                    admob_native_layout.setVisibility(View.GONE);
                                    translated_layout.setVisibility(View.VISIBLE);

                                    if (translateTextResult != null && !TextUtils.isEmpty(translateTextResult.getTranslatedText())) {
                                        // speak shows the translation next to the recognized word
                                        // and restores the mic once TextToSpeech starts.
                                        speak(translateTextResult.getTranslatedText(), word, speakType);
                                    } else {
                                        Toast.makeText(Conversation.this, "Failed to translate", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
        } else if (speakType.equalsIgnoreCase("right")) {
            dstMic.setVisibility(View.GONE);
            dstLoading.setVisibility(View.VISIBLE);
            // Same flow with the languages reversed, because the right-hand speaker talks in the
            // destination language.
            asyncClient.translateTextAsync(new TranslateTextRequest().withText(word).withSourceLanguageCode(dstCode).withTargetLanguageCode(srcCode),
                    new AsyncHandler<TranslateTextRequest, TranslateTextResult>() {
                        @Override
                        public void onError(Exception e) {
                            Log.e("AWS ERROR", "Error occurred in translating the text: " + e.getLocalizedMessage());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dstMic.setVisibility(View.VISIBLE);
                                    dstLoading.setVisibility(View.GONE);
                                    if (e instanceof UnsupportedLanguagePairException && ((UnsupportedLanguagePairException) e).getStatusCode() == 400)
                                        Toast.makeText(Conversation.this, "Language pair not supported", Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(Conversation.this, "Failed to translate", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                        @Override
                        public void onSuccess(TranslateTextRequest translateTextRequest, TranslateTextResult translateTextResult) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    linear_ads.setVisibility(View.GONE);
                                    dummy.setVisibility(View.GONE);
                                    nativeAdLayout.setVisibility(View.GONE);
                                    admob_native_layout.setVisibility(View.GONE);
                                    translated_layout.setVisibility(View.VISIBLE);

                                    if (translateTextResult != null && !TextUtils.isEmpty(translateTextResult.getTranslatedText())) {
                                        speak(translateTextResult.getTranslatedText(), word, speakType);
                                    } else {
                                        Toast.makeText(Conversation.this, "Failed to translate", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
        }
    }

    public int getDistance(MotionEvent event) {
        // Uses pointers 0 and 1 and truncates each offset to int before squaring; for example, dx
        // 30 and dy 40 give 50.
        int dx = (int) (event.getX(0) - event.getX(1));
        int dy = (int) (event.getY(0) - event.getY(1));
        return (int) (Math.sqrt(dx * dx + dy * dy));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled or failed recognition does nothing. Otherwise only the top
                // hypothesis is translated.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    translate(result.get(0));

                }
                break;
            }
        }
    }

    /*OTHERS*/
    @Override
    protected void onPause() {
        super.onPause();
        // Stops any speech when the screen leaves the foreground. The field keeps its reference,
        // so the next speak call goes through the stop-and-rebuild branch.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

    }

    /*---BANNER ADS---*/
    private void FBBanner(RelativeLayout banner, FrameLayout dummy_banner) {
        // The placement id comes from PowerPreference. A load failure falls back to an AdMob
        // banner in the same container, and a load shows the banner and hides the placeholder.
        fbAdView = new com.facebook.ads.AdView(this, PowerPreference.getDefaultFile().getString("FB_Trans_Banner_All"), AdSize.BANNER_HEIGHT_50);
        banner.addView(fbAdView);
        fbAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                admobBanner(banner, dummy_banner);
                Log.e("FB_Banner", "Failed " + adError.getErrorCode());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                banner.setVisibility(View.VISIBLE);
                dummy_banner.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        fbAdView.loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the selected voice every time, including after returning from Sound_Setting.
        setSound();

    }

    private void admobBanner(RelativeLayout banner, FrameLayout dummy_banner) {
        // The unit id comes from PowerPreference. A failure hides both the banner and the
        // placeholder, so no empty space is left.
        adView = new AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(PowerPreference.getDefaultFile().getString("Admob_Trans_Banner_All"));
        banner.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);

                Log.e("AdmobBanner", "Failed " + errorCode);

                banner.setVisibility(View.GONE);
                dummy_banner.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                banner.setVisibility(View.VISIBLE);
                dummy_banner.setVisibility(View.GONE);

            }
        });

        adView.loadAd(adRequest);
    }

    /*END_OF_BANNER_ADS*/


//    LOAD_AND_INFLATE_ADS


    public void loadandInflateAds() {

        NativeAd fbAdSmall = Native_Ads.Companion.getFbNativeSmall();
        com.google.android.gms.ads.formats.UnifiedNativeAd admobNativeSmall = Native_Ads.Companion.getAdmobNative();

        // A loaded Facebook ad takes priority. Both stored "conversation_cta" values lead to the
        // same inflate call, and any other value inflates nothing. Without a Facebook ad, a cached
        // AdMob ad is populated, and when neither exists the placeholder is hidden.
        if (fbAdSmall != null && fbAdSmall.isAdLoaded()) {

            if (PowerPreference.getDefaultFile().getString("conversation_cta", "tcta").equals("bcta")) {

                Native_Ads.Companion.inflateFbSmallAdconvo(this, fbAdSmall, nativeAdLayout);

            } else if (PowerPreference.getDefaultFile().getString("conversation_cta", "tcta").equals("tcta")) {
                Log.e("conversation_native", "tcta called");

                Native_Ads.Companion.inflateFbSmallAdconvo(this, fbAdSmall, nativeAdLayout);
            }
        } else {
            if (admobNativeSmall != null) {
                Native_Ads.Companion.populateUnifiedNativeAd(this, admobNativeSmall, admob_native_layout, nativeAdLayout, dummy);

            } else {
                dummy.setVisibility(View.GONE);

            }
        }

    }

    //    LOAD_AND_INFLATE_ADS->___end____

    @Override
    public void onBackPressed() {
        // Lets the interstitial helper run before the default back handling finishes the activity.
        Fb_Interstitial_All.Companion.getInstance().showAdOnActivityBack(this,  Conversation.this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases whichever banner views were created; the AdMob one exists only if the Facebook
        // banner failed.
        if (adView != null) {
            adView.destroy();
        }
        if (fbAdView != null)
        {
            fbAdView.destroy();
        }

        super.onDestroy();
    }

    public void getBannerAds() {
        Log.d("Getting Banner Ads", "Banner ads are being loaded ");
        // Inserts an "AD" entry at index 9 and then every 14 items. The size is re-read on each
        // pass because each insert grows the list. For example, 30 languages get entries at 9 and
        // 23, then stop at 37 because the size is 32.
        for (int i = 9; i < languagesList.size(); i += 14) {
            languagesList.add(i, "AD");
        }
    }

}
