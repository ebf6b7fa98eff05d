/*
 * Runs a two-language translation screen: the user types or dictates source text, sends it to
 * Amazon Translate, and can copy, share or hear either side through Android text-to-speech.
 * Language codes, voice codes and display names live in fields that onCreate seeds from
 * PowerPreference. The language dialog or the swap button changes them, and every translation
 * reads srcCode and dstCode at call time. The screen also loads a banner (Facebook first, AdMob as
 * fallback) and a native ad panel, which stays visible until the first successful translation
 * replaces it. One adCount counter is shared by translate, the back button and onBackPressed, so
 * an interstitial appears on every other one of those actions taken together.
 */
package com.example.voicetranslator.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.handlers.AsyncHandler;
import com.amazonaws.services.translate.AmazonTranslateAsyncClient;
import com.amazonaws.services.translate.model.TranslateTextRequest;
import com.amazonaws.services.translate.model.TranslateTextResult;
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
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.preference.PowerPreference;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds all screen state in fields; view references are only valid after initVars has run inside
 * onCreate.
 */
public class Translation_Activity extends AppCompatActivity {

  /**
   * Request code passed to startActivityForResult in askSpeechInput and matched in
   * onActivityResult to pick out the recognizer's answer.
   */
  private final int REQ_CODE_SPEECH_INPUT = 10;
  private TextView srcLang, dstLang, srcTv, dstTv, transBtn;
  private String tempLangTv;
  /**
   * srcCode and dstCode are the short codes sent to Amazon Translate (defaults "en" and "de"),
   * while the voice codes are locale tags passed to the recognizer and to TextToSpeech; the temp
   * fields only hold one side during swapLangs.
   */
  private String srcCode = "", dstCode = "", tempLangCode = "", dstVoiceLangCode = "", tempVoiceLangCode = "";
  private String srcVoiceLangCode = "";
  private ImageButton copy, speak, share, listenDst, listenSrc, back, clearText;
  private FloatingActionButton swap;
  private ProgressBar loading;
  private LinearLayout soundSetting, transView;
  private FrameLayout admobNative;
  private NativeAdLayout nativeAdLayout;
  /**
   * Replaced on each speakText call; onPause stops and shuts it down.
   */
  private TextToSpeech tts;
  private RelativeLayout banner, dummy;
  private FrameLayout dummyBanner;
  private Languages_Adapter languages_adapter;
  /**
   * Typed as Object because it holds LanguageModel entries and, after getBannerAds, "AD" string
   * markers; the same list backs every language dialog.
   */
  private ArrayList<Object> languagesList;
  private LinearLayout srcLangLayout, dstLangLayout;
  private SharedPreferences sharedPreferences;
  private Gson gson;
  private com.facebook.ads.AdView fbAdView,fbAdView1;
  private  AdView adView;
  private TextView selectedSoundName;
  /**
   * Alternation counter: at 0 the next translate or back action shows an interstitial and sets it
   * to -1; any other value skips the ad and adds 1, so -1 returns to 0 and the cycle repeats.
   */
  private int adCount = 0;
  private ScrollView nativeAdView;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_translation);

    // Order matters: initVars must bind the views before listeners attaches handlers to them and
    // before FBBanner adds its view to banner.
    initVars();

    listeners();


    FBBanner(banner, dummyBanner);



    //get defaults
    srcCode = PowerPreference.getDefaultFile().getString("src_code", "en");
    srcVoiceLangCode = PowerPreference.getDefaultFile().getString("src_voice_code", "en-US");
    dstCode = PowerPreference.getDefaultFile().getString("dst_code", "de");
    dstVoiceLangCode = PowerPreference.getDefaultFile().getString("dst_voice_code", "de-DE");

    // Restores the last pair chosen in the language dialog; on first launch this is English (en,
    // en-US) to German (de, de-DE). Names and codes are stored under separate keys and stay in
    // step because the dialog writes all three together; a swap is not written back, so it does
    // not survive a restart.
    srcLang.setText(PowerPreference.getDefaultFile().getString("src_lang", "English"));
    dstLang.setText(PowerPreference.getDefaultFile().getString("dst_lang", "German"));

  }


  /**
   * Launches the system speech recognizer in free-form mode for the current source voice locale;
   * the recognized text comes back through onActivityResult under REQ_CODE_SPEECH_INPUT.
   */
  private void askSpeechInput() {
    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
      RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, srcVoiceLangCode);
    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "I'm listening...");
    startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
  }

  /**
   * Guards askSpeechInput: when no recognition service is available, the user only gets a toast
   * and no intent is started.
   */
  private void checkmic() {
    if (!SpeechRecognizer.isRecognitionAvailable(this)) {
      Toast.makeText(this, "Speak not available", Toast.LENGTH_SHORT).show();
    } else {
      askSpeechInput();
    }
  }

  /**
   * Hides the soft keyboard using the window token of whichever view has focus; if nothing is
   * focused or the service is missing, it does nothing.
   */
  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(
      Activity.INPUT_METHOD_SERVICE);

    if (imm != null) {
      //Find the currently focused view, so we can grab the correct window token from it.
      View view = getCurrentFocus();

      if (view != null) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  /**
   * Binds every view, sets the starting panel state, builds the language list, starts native and
   * banner ad loading, and finally inserts the "AD" markers into the list.
   */
  private void initVars() {
    srcLang = (TextView) findViewById(R.id.src_language);
    dstLang = (TextView) findViewById(R.id.dst_language);

    srcTv = (TextView) findViewById(R.id.src_tv);
    dstTv = (TextView) findViewById(R.id.dst_tv);

    transBtn = (TextView) findViewById(R.id.translate_btn);
    copy = (ImageButton) findViewById(R.id.copy_dst);
    speak = (ImageButton) findViewById(R.id.speak_src);
    share = (ImageButton) findViewById(R.id.share_dst);
    listenDst = (ImageButton) findViewById(R.id.listen_dst);
    listenSrc = (ImageButton) findViewById(R.id.listen_src);
    loading = (ProgressBar) findViewById(R.id.trans_prog);
    soundSetting = (LinearLayout) findViewById(R.id.sound_setting);
    clearText = (ImageButton) findViewById(R.id.clear_text);
    transView = (LinearLayout) findViewById(R.id.trans_view);
    nativeAdView=(ScrollView) findViewById(R.id.native_ad_view);
    back = (ImageButton) findViewById(R.id.back_from_translation);
    nativeAdLayout=findViewById(R.id.fb_native_trans);
    admobNative=findViewById(R.id.admob_native_trans);
    dummy=findViewById(R.id.dummy_ad_trans);

    srcLangLayout = (LinearLayout) findViewById(R.id.src_lang_layout);
    dstLangLayout = (LinearLayout) findViewById(R.id.dst_lang_layout);

    swap = (FloatingActionButton) findViewById(R.id.swap_in_translate);

    banner = (RelativeLayout) findViewById(R.id.banner_layout_in_trans);
    dummyBanner = (FrameLayout) findViewById(R.id.dummy_banner_in_trans);

    selectedSoundName = (TextView) findViewById(R.id.selected_sound_name);

    // Starting state: the translation panel is hidden and the native ad panel is shown;
    // translate's success callback flips these two.
    transView.setVisibility(View.GONE);
    nativeAdView.setVisibility(View.VISIBLE);
    transBtn.setVisibility(View.VISIBLE);
    loading.setVisibility(View.GONE);

    languagesList = new ArrayList<>();
    // The three Languages arrays are read at the same index, so they must have equal length and
    // matching order; entry i becomes one LanguageModel made of name, code and voice code.
    for (int i = 0; i < Languages.Companion.getLangNames().length; i++) {
      languagesList.add(new LanguageModel(Languages.Companion.getLangNames()[i], Languages.Companion.getLangCodes()[i], Languages.Companion.getVoiceLangCodes()[i]));
    }


    // Starts a fresh Facebook native load only when an ad object exists but has not loaded yet. On
    // failure it falls back to an AdMob native load, and either success runs loadandInflateAds
    // again to place the ad.
    if(Native_Ads.Companion.getFbNativeMix()!=null &&!Native_Ads.Companion.getFbNativeMix().isAdLoaded()){
      Native_Ads.Companion.loadFbNative(Translation_Activity.this,new adLoadedCallBack() {
        @Override
        public void onFBAdReceive() {
          loadandInflateAds();
        }

        @Override
        public void onErrorAd() {
          Native_Ads.Companion.loadAdmobNative(Translation_Activity.this.getApplicationContext(), new adLoadedCallBack() {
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




    // Also called right away, so an ad that is already loaded is shown without waiting for the
    // callbacks above.
    loadandInflateAds();

    // Must follow the list-building loop, because it inserts markers into languagesList by index.
    getBannerAds();
  }

  /**
   * Attaches every click handler; each handler reads the current field values when clicked, not
   * when attached.
   */
  private void listeners() {
    clearText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        srcTv.setText("");
      }
    });
    srcLangLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showLanguageSelectionDialog("src", srcLang.getText().toString());
      }
    });

    dstLangLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showLanguageSelectionDialog("dst", dstLang.getText().toString());
      }
    });

    copy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Treats empty text and the literal "Translation_Activity..." text as nothing to copy;
        // listenDst uses the same check.
        if (dstTv.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(dstTv.getText().toString()) || dstTv.getText().toString().equalsIgnoreCase("Translation_Activity...")) {
          Toast.makeText(Translation_Activity.this, "No text to copy", Toast.LENGTH_SHORT).show();
        } else {
          // Copies as plain text under the label Translation_Activity; if the clipboard service is
          // unavailable, nothing happens and no toast appears.
          ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
          if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("Translation_Activity", dstTv.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(Translation_Activity.this, "Copied", Toast.LENGTH_SHORT).show();
          }
        }

      }
    });

    swap.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The 180 degree turn is only visual; swapLangs does the actual exchange and clears both
        // text views.
        swap.animate().rotationBy(180f).setDuration(300).setInterpolator(new LinearInterpolator()).start();
        swapLangs();
      }
    });

    speak.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        checkmic();
      }
    });

    listenDst.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (dstTv.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(dstTv.getText().toString()) || dstTv.getText().toString().equalsIgnoreCase("Translation_Activity...")) {
          Toast.makeText(Translation_Activity.this, "Can not speak on empty text", Toast.LENGTH_SHORT).show();
        } else {
          // Disabled and dimmed until the TextToSpeech engine reports back in onInit, which
          // re-enables it on both success and error, so taps on this button do not stack up while
          // the engine starts.
          listenDst.setEnabled(false);
          listenDst.setAlpha(0.5f);
          speakText(dstTv.getText().toString(), "dst");
        }
      }
    });
    listenSrc.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (srcTv.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(srcTv.getText().toString())) {
          Toast.makeText(Translation_Activity.this, "Can not speak on empty text", Toast.LENGTH_SHORT).show();
        } else {
          // Unlike listenDst, this path does not disable its button while the engine starts.
          speakText(srcTv.getText().toString(), "src");
        }
      }
    });

    transBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (srcTv.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(srcTv.getText().toString())) {
          Toast.makeText(Translation_Activity.this, "Please Enter text to translate", Toast.LENGTH_SHORT).show();
        } else {
          // Passes only the text; translate reads srcCode and dstCode itself, so the languages
          // selected at click time are used.
          translate(srcTv.getText().toString());
          hideKeyboard();
        }
      }
    });

    share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (dstTv.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(dstTv.getText().toString())) {
          Toast.makeText(Translation_Activity.this, "No text to share", Toast.LENGTH_SHORT).show();
        } else {
          // Sends the translated text through the system chooser, so the user can pick any app
          // that accepts plain text.
          Intent shareIntent = new Intent(Intent.ACTION_SEND);
          shareIntent.setType("text/plain");
          shareIntent.putExtra(Intent.EXTRA_TEXT, dstTv.getText().toString());
          startActivity(Intent.createChooser(shareIntent, "Share via!"));
        }
      }
    });

    soundSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(Translation_Activity.this, Sound_Setting.class));
      }
    });

    // The first press with adCount at 0 shows the interstitial and stays on this screen; the next
    // press finishes the activity. onBackPressed follows the same rule.
    back.setOnClickListener(view -> {
      if (adCount == 0) {
        Fb_Interstitial_All.Companion.getInstance().showAdOnActivityBack(Translation_Activity.this, Translation_Activity.this);
        adCount = -1;

      } else {

        finish();
        adCount = adCount + 1;

      }
    });


  }



  /**
   * Loads the chosen voice settings into AppConstants, where speakText reads pitch and rate; it
   * runs in onResume so changes made in Sound_Setting apply on return. Saved JSON is parsed with
   * Gson into a Sound_Model. With nothing saved, a Default model is used and the label is left
   * unchanged.
   */
  private void setSound() {
    if (sharedPreferences == null) {
      sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Translation_Activity.this);
    }
    if (gson == null) {
      gson = new Gson();
    }

    String jsonSound = sharedPreferences.getString("saved_sound", "");

    if (!jsonSound.equalsIgnoreCase("") && !TextUtils.isEmpty(jsonSound)) {
      AppConstants.Companion.setSelectedSound(gson.fromJson(jsonSound, Sound_Model.class));
      selectedSoundName.setText(AppConstants.Companion.getSelectedSound().getSoundName());
    } else {
      AppConstants.Companion.setSelectedSound(new Sound_Model("Default", "", 1.0f, 1.0f, 0));
    }

  }

  /**
   * Exchanges translation code, voice code and label between the two sides, then clears both texts
   * so no old translation stays paired with the wrong languages. Example: en/en-US English to
   * de/de-DE German becomes de/de-DE German to en/en-US English.
   */
  private void swapLangs() {
    tempLangCode = srcCode;
    srcCode = dstCode;
    dstCode = tempLangCode;

    tempVoiceLangCode = srcVoiceLangCode;
    srcVoiceLangCode = dstVoiceLangCode;
    dstVoiceLangCode = tempVoiceLangCode;

    tempLangTv=srcLang.getText().toString();
    srcLang.setText(dstLang.getText().toString());
    dstLang.setText(tempLangTv);
    srcTv.setText("");
    dstTv.setText("");

  }


  /**
   * Shows a full-screen dialog listing languagesList for one side ("src" or "dst"). The adapter
   * receives the current label and is stored in languages_adapter so the search box can filter it.
   */
  private void showLanguageSelectionDialog(final String type, final String language) {
    final Dialog dialog = new Dialog(Translation_Activity.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.languages_dialog);
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.lang_rv);
    EditText editText = (EditText) dialog.findViewById(R.id.search_lang);
    ImageButton close = (ImageButton) dialog.findViewById(R.id.close_dialog);

    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    languages_adapter = new Languages_Adapter(Translation_Activity.this, type, language, languagesList, languagesList, new OnLanguageSelectedListener() {
      @Override
      public void onLanguageSelected(LanguageModel languageModel) {
        hideKeyboard();
        if (dialog.isShowing()) {
          dialog.dismiss();
        }
        // Choosing a source resets both texts. Choosing a target keeps the source text and
        // translates it again at once if there is any. Each choice writes name, code and voice
        // code together, so onCreate restores a consistent pair.
        if (type.equalsIgnoreCase("src")) {
          srcCode = languageModel.getLanguageCode();
          srcVoiceLangCode = languageModel.getLanguageVoiceCode();
          srcLang.setText(languageModel.getLanguageName());
          PowerPreference.getDefaultFile().put("src_lang", languageModel.getLanguageName());
          PowerPreference.getDefaultFile().put("src_code", languageModel.getLanguageCode());
          PowerPreference.getDefaultFile().put("src_voice_code", languageModel.getLanguageVoiceCode());
          srcTv.setText("");
          dstTv.setText("");
        }
        if (type.equalsIgnoreCase("dst")) {
          dstCode = languageModel.getLanguageCode();
          dstVoiceLangCode = languageModel.getLanguageVoiceCode();
          dstLang.setText(languageModel.getLanguageName());
          PowerPreference.getDefaultFile().put("dst_lang", languageModel.getLanguageName());
          PowerPreference.getDefaultFile().put("dst_code", languageModel.getLanguageCode());
          PowerPreference.getDefaultFile().put("dst_voice_code", languageModel.getLanguageVoiceCode());
          if (srcTv.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(srcTv.getText().toString())) {

          } else {
            translate(srcTv.getText().toString());
          }

        }


      }
    });

    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each keystroke in the search box filters the adapter built for this dialog.
        languages_adapter.getFilter().filter(charSequence);
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(Translation_Activity.this));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(languages_adapter);

    dialog.show();

  }

  /**
   * Speaks text in the voice locale of the given side, where "src" means source and anything else
   * means target. Any earlier engine is stopped and shut down first. A new TextToSpeech is then
   * created, and the actual speaking happens in onInit once the engine is ready, using pitch and
   * rate from AppConstants.
   */
  private void speakText(final String text, final String type) {
    if (tts != null) {
      tts.stop();
      tts.shutdown();
      tts = null;
      tts = new TextToSpeech(Translation_Activity.this, new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
          if (status != TextToSpeech.ERROR) {
            if (type.equalsIgnoreCase("src")) {
              // The voice code is a language tag, e.g. "de-DE" for German.
              tts.setLanguage(Locale.forLanguageTag(srcVoiceLangCode));
            } else {
              tts.setLanguage(Locale.forLanguageTag(dstVoiceLangCode));
            }
            // Pitch and rate come from the sound chosen in setSound, so that must have run first;
            // onResume ensures it has.
            tts.setPitch(AppConstants.Companion.getSelectedSound().getSoundPitch());
            tts.setSpeechRate(AppConstants.Companion.getSelectedSound().getSoundSpeed());

            // API 21 and above take an extra utterance id argument; older devices use the
            // three-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            } else {
              tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
            // Re-enables the button that listenDst's handler disabled, whichever side was spoken.
            listenDst.setEnabled(true);
            listenDst.setAlpha(1.0f);
          } else {
            listenDst.setEnabled(true);
            listenDst.setAlpha(1.0f);
            Toast.makeText(Translation_Activity.this, "Language not supported", Toast.LENGTH_SHORT).show();
          }
        }
      });
    }
    else {
      // Same setup as the branch above, for the first call, when no engine exists yet.
      tts = new TextToSpeech(Translation_Activity.this, new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
          if (status != TextToSpeech.ERROR) {
            if (type.equalsIgnoreCase("src")) {
              tts.setLanguage(Locale.forLanguageTag(srcVoiceLangCode));
            } else {
              tts.setLanguage(Locale.forLanguageTag(dstVoiceLangCode));
            }
            tts.setPitch(AppConstants.Companion.getSelectedSound().getSoundPitch());
            tts.setSpeechRate(AppConstants.Companion.getSelectedSound().getSoundSpeed());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            } else {
              tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
            listenDst.setEnabled(true);
            listenDst.setAlpha(1.0f);
          } else {
            listenDst.setEnabled(true);
            listenDst.setAlpha(1.0f);
            Toast.makeText(Translation_Activity.this, "Language not supported", Toast.LENGTH_SHORT).show();
          }
        }
      });
    }
  }

  /**
   * Runs one translation of text from srcCode to dstCode. It first applies the adCount alternation
   * and swaps the button for the progress bar. It then builds a new async client on each call,
   * with credentials read from string resources. The endpoint comes from the traductor.host.aws
   * system property, or else the us-east-1 Translate host.
   */
  private void translate(String text) {
    if (adCount == 0) {
      Fb_Interstitial_All.Companion.getInstance().showFbSimple(Translation_Activity.this);
      adCount = -1;

    } else {

      adCount = adCount + 1;

    }


    transBtn.setVisibility(View.INVISIBLE);

    loading.setVisibility(View.VISIBLE);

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

    AmazonTranslateAsyncClient amazonTranslateAsyncClient = new AmazonTranslateAsyncClient(awsCredentials);
    amazonTranslateAsyncClient.setEndpoint(System.getProperty("traductor.host.aws", "translate.us-east-1.amazonaws.com"));

    TranslateTextRequest request = new TranslateTextRequest()
      .withText(text)
      .withSourceLanguageCode(srcCode)
      .withTargetLanguageCode(dstCode);

    // Callbacks arrive on the SDK's worker thread, so every view change is posted with
    // runOnUiThread; each outcome restores the button and hides the progress bar.
    amazonTranslateAsyncClient.translateTextAsync(request, new AsyncHandler<TranslateTextRequest, TranslateTextResult>() {
      @Override
      public void onError(Exception e) {
        Log.e("AWS ERROR", "Error occurred in translating the text: " + e.getLocalizedMessage());
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            transBtn.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
            Toast.makeText(Translation_Activity.this, "Failed to translate", Toast.LENGTH_SHORT).show();
          }
        });

      }

      @Override
      public void onSuccess(TranslateTextRequest translateTextRequest, TranslateTextResult translateTextResult) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // A result with no text counts as a failure. A real result switches the screen from
            // the native ad panel to the translation panel, which then stays visible.
            if (translateTextResult == null || TextUtils.isEmpty(translateTextResult.getTranslatedText())) {
              transBtn.setVisibility(View.VISIBLE);
              loading.setVisibility(View.GONE);
              Toast.makeText(Translation_Activity.this, "Unexpected error, please try again", Toast.LENGTH_SHORT).show();
            } else {


              transView.setVisibility(View.VISIBLE);
              nativeAdView.setVisibility(View.GONE);
              transBtn.setVisibility(View.VISIBLE);
              loading.setVisibility(View.GONE);

              dstTv.setText(translateTextResult.getTranslatedText());
            }
          }
        });
      }
    });

  }


  /**
   * Adds a Facebook banner, using the unit id stored under FB_Trans_Banner_All, to the banner
   * layout; on error it calls admobBanner, which adds an AdMob view to the same layout.
   */
  private void FBBanner(RelativeLayout banner, FrameLayout dummyBanner) {


      fbAdView = new com.facebook.ads.AdView(Translation_Activity.this, PowerPreference.getDefaultFile().getString("FB_Trans_Banner_All"), AdSize.BANNER_HEIGHT_50);
    // Add the ad view to your activity layout
    banner.addView(fbAdView);


    fbAdView.setAdListener(new com.facebook.ads.AdListener() {
      @Override
      public void onError(Ad ad, AdError adError) {
        // Ad error callback
        admobBanner(banner, dummyBanner);
        Log.e("FBBanner","Failed "+adError.getErrorCode());
      }

      @Override
      public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        banner.setVisibility(View.VISIBLE);
        dummyBanner.setVisibility(View.GONE);

      }

      @Override
      public void onAdClicked(Ad ad) {
        // Ad clicked callback
      }

      @Override
      public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
      }
    });

    // Request an ad
    fbAdView.loadAd();

  }

  /**
   * Fallback banner using the unit id from Admob_Trans_Banner_All. If it also fails, both the
   * banner layout and its dummy placeholder are hidden, leaving no banner space.
   */
  private void admobBanner(RelativeLayout banner, FrameLayout dummyBanner) {

    adView = new AdView(this);

    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
    adView.setAdUnitId(PowerPreference.getDefaultFile().getString("Admob_Trans_Banner_All"));


    banner.addView(adView);

    AdRequest adRequest = new AdRequest.Builder().build();

    adView.setAdListener(new com.google.android.gms.ads.AdListener(){
      @Override
      public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        Log.e("AdmobBanner","Failed "+errorCode);
        banner.setVisibility(View.GONE);
        dummyBanner.setVisibility(View.GONE);
      }

      @Override
      public void onAdLoaded() {
        super.onAdLoaded();

        banner.setVisibility(View.VISIBLE);
        dummyBanner.setVisibility(View.GONE);
      }

    });

    adView.loadAd(adRequest);


  }

  /**
   * Places whichever native ad is ready into the shared ad views, preferring a loaded Facebook ad
   * over an AdMob one; with neither, the dummy placeholder is hidden. It can run several times:
   * from initVars, from the load callbacks and from every onResume.
   */
  public void loadandInflateAds(){

    NativeAd fbNative = Native_Ads.Companion.getFbNativeMix();

    UnifiedNativeAd admobNativeAd =Native_Ads.Companion.getAdmobNative();

    if(fbNative!=null && fbNative.isAdLoaded()){

      Log.e("translation_native", "if(fbNativeMix != null && fbNativeMix.isAdLoaded())");


      // The stored translation_cta value, default "tcta", chooses between the two Facebook
      // layouts; any other value inflates nothing and leaves the dummy as it is.
      if (PowerPreference.getDefaultFile().getString("translation_cta", "tcta").equals("bcta")){

        Log.e("translation_native","bcta called loadandInflateAds");

        Native_Ads.Companion.inflateFbAdbcta(this,fbNative,nativeAdLayout,admobNative, dummy);


      }
      else  if (PowerPreference.getDefaultFile().getString("translation_cta", "tcta").equals("tcta")){

        Log.e("translation_native","tcta called loadandInflateAds");

      Native_Ads.Companion.inflateFbAdtcta(this,fbNative,nativeAdLayout,admobNative, dummy);

      }



    }
    else if(admobNativeAd!=null) {

      Native_Ads.Companion.populateUnifiedNativeAd(this,admobNativeAd, admobNative, nativeAdLayout, dummy);

    }
    else {

      dummy.setVisibility(View.GONE);

    }

}


  /**
   * Handles only the speech request. The first result, the recognizer's most likely match, fills
   * the source box and is translated at once. A cancelled result or missing data leaves everything
   * unchanged.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case REQ_CODE_SPEECH_INPUT: {
        if (resultCode == RESULT_OK && data != null) {
          ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
          srcTv.setText(result.get(0));
          translate(result.get(0));
          break;
        }
      }
    }
  }

  /**
   * Stops speech when the screen leaves the foreground. The field stays non-null, so the next
   * speakText call goes through its stop-and-shutdown branch before building a fresh engine.
   */
  @Override
  protected void onPause() {
    super.onPause();
    if (tts != null) {
      tts.stop();
      tts.shutdown();
    }
  }

  /**
   * Releases both banner views before the activity is torn down; adView stays null unless the
   * Facebook banner reported an error.
   */
  @Override
  protected void onDestroy() {
    if (adView != null) {
      adView.destroy();

    }
    if (fbAdView != null) {

      fbAdView.destroy();
    }
    super.onDestroy();
  }

  /**
   * Reloads sound settings and retries native ad placement each time the screen returns, for
   * example after Sound_Setting closes.
   */
  @Override
  protected void onResume() {
    super.onResume();
    setSound();

    loadandInflateAds();
  }

  /**
   * Same alternation as the back button: with adCount at 0 the interstitial is shown and the
   * activity stays; otherwise the activity finishes.
   */
  @Override
  public void onBackPressed() {

    if (adCount == 0) {
      Fb_Interstitial_All.Companion.getInstance().showAdOnActivityBack(Translation_Activity.this, Translation_Activity.this);
      adCount = -1;

    } else {

      finish();
      adCount = adCount + 1;

    }

  }


  /**
   * Inserts an "AD" string into languagesList at index 9 and then every 14 positions. The size is
   * checked again after each insert because the list grows. Example: with 30 languages, markers go
   * in at 9 (size 31) and 23 (size 32); 37 is past the end, so the loop stops.
   */
  public void getBannerAds() {
    Log.d("Getting Banner Ads","Banner ads are being loaded ");
    int i = 9;
    while (i < languagesList.size()) {
      languagesList.add(i, "AD");
      i += 14;
    }

  }


}
