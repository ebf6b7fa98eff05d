/*
 * Shows a finished translation: the view is inflated into a binding, filled from string arguments
 * supplied by the caller, and given copy, fullscreen and speak buttons for both the translated
 * text and its pronunciation. Each successful onCreateView creates a fresh text-to-speech engine.
 * Once that engine reports success it starts in US English, and speakText then switches it per
 * request to a locale looked up in a bundled voices list. A fullscreen dialog shows one text and
 * shares its size state with a touch listener through single-element arrays. onViewCreated depends
 * on the binding that onCreateView sets, and when the device is online it starts a background
 * coroutine that receives this fragment.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure.AzureVoices;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure.AzureVoicesItem;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.networking.AzureVoicesApi;
import com.google.gson.Gson;

import d4.Analytics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import i5.SpeakClickListener;

import j5.ResultBinding;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import l5.DismissListener;
import l5.FullscreenTouchListener;
import l5.ResultClickListener;
import l5.ResultCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import me.grantland.widget.AutofitTextView;

import o4.AppUtils;

import o5.HttpClientHolder;

import pd.AdEventListener;

import rb.AdsInitializer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import androidx.viewbinding.ViewBindings;

public final class ResultActivity extends Fragment implements AdEventListener, TextToSpeech.OnInitListener {
    /**
     * Set in onCreateView only after every required view is found. onViewCreated and the click
     * paths reach the views through it, so they assume the view has already been created.
     */
    public ResultBinding binding;
    /**
     * Holds the TRANS_TEXT argument and is assigned in onViewCreated. From then on it is a string,
     * possibly the text "null", and never a null reference.
     */
    public String tarTxt;
    /**
     * Holds the PRONOUN argument and stays null when none was given. In that case the
     * pronunciation view shows a fixed notice instead.
     */
    public String pronunciation;
    /**
     * Replaced on each onCreateView and released in onDestroy. onInit reads this field, so a
     * status callback acts on whatever engine is stored at that moment.
     */
    public TextToSpeech textToSpeech;
    /**
     * Holds the TAR_COD argument, read in onViewCreated. When the argument is absent, it becomes
     * the text "null".
     */
    public String targetCode;
    /**
     * Built once per fragment in the constructor. It uses the HTTP client found in
     * HttpClientHolder.client.
     */
    public final AzureVoicesApi voicesApi;

    public ResultActivity() {
        // Retrofit requires the base URL to end with '/', or build() throws. A separate client
        // instance is built for each fragment instance. The host is the setting
        // traductor.host.azurevoices.
        String host = System.getProperty("traductor.host.azurevoices", "https://southeastasia.tts.speech.microsoft.com/");
        // Trailing slashes are stripped before the fixed path is appended. A host given as "h",
        // "h/" or "h//" therefore always yields h + "/cognitiveservices/voices/", which ends in a
        // single slash.
        this.voicesApi = new Retrofit.Builder().baseUrl(host.replaceAll("/+$", "") + "/cognitiveservices/voices/").addConverterFactory(GsonConverterFactory.create()).client(HttpClientHolder.client).build().create(AzureVoicesApi.class);
    }

    @Override
    public final void onAdEvent(String key) {
        // Only these two keys are dropped, matched exactly and case-sensitively, and every other
        // key is logged. A null key throws a NullPointerException at the first equals call.
        if (!key.equals("Splash_Native_Impression") && !key.equals("Splash_Native_Click")) {
            Analytics.logEvent(key);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of this layout must be a ConstraintLayout, because it is cast to one when the
        // binding is built.
        View view = this.getLayoutInflater().inflate(R.layout.fragment_result, container, false);
        // Each nesting level first stores the ID it is about to look up. When a lookup fails, id
        // therefore names the first missing view, and the exception at the end reports that view
        // by its resource name.
        int id = R.id.cardCameraTranslator;
        // This card, both control rows, both guidelines and two further text views are only
        // checked for presence. They are not kept in the binding.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.cardCameraTranslator) != null) {
            id = R.id.controls_pp;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.controls_pp) != null) {
                id = R.id.controls_tt;
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.controls_tt) != null) {
                    id = R.id.copy_pp;
                    ImageView copyPp = ViewBindings.findChildViewById(view, R.id.copy_pp);
                    if (copyPp != null) {
                        id = R.id.copy_tt;
                        ImageView copyTt = ViewBindings.findChildViewById(view, R.id.copy_tt);
                        if (copyTt != null) {
                            id = R.id.fullscree_pp;
                            ImageView fullscreePp = ViewBindings.findChildViewById(view, R.id.fullscree_pp);
                            if (fullscreePp != null) {
                                id = R.id.fullscree_tt;
                                ImageView fullscreeTt = ViewBindings.findChildViewById(view, R.id.fullscree_tt);
                                if (fullscreeTt != null) {
                                    id = R.id.guideline10;
                                    if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline10) != null) {
                                        id = R.id.guideline9;
                                        if ((Guideline) ViewBindings.findChildViewById(view, R.id.guideline9) != null) {
                                            id = R.id.speak_pp;
                                            ImageView speakPp = ViewBindings.findChildViewById(view, R.id.speak_pp);
                                            if (speakPp != null) {
                                                id = R.id.speak_tt;
                                                ImageView speakTt = ViewBindings.findChildViewById(view, R.id.speak_tt);
                                                if (speakTt != null) {
                                                    id = R.id.textview_From;
                                                    AutofitTextView textviewFrom = ViewBindings.findChildViewById(view, R.id.textview_From);
                                                    if (textviewFrom != null) {
                                                        id = R.id.textview_pronounciation;
                                                        TextView textviewPronounciation = ViewBindings.findChildViewById(view, R.id.textview_pronounciation);
                                                        if (textviewPronounciation != null) {
                                                            id = R.id.textview_to;
                                                            TextView textviewTo = ViewBindings.findChildViewById(view, R.id.textview_to);
                                                            if (textviewTo != null) {
                                                                id = R.id.tf;
                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tf) != null) {
                                                                    id = R.id.tp;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tp) != null) {
                                                                        id = R.id.translated_from_text;
                                                                        TextView translatedFromText = ViewBindings.findChildViewById(view, R.id.translated_from_text);
                                                                        if (translatedFromText != null) {
                                                                            id = R.id.translated_to_text;
                                                                            TextView translatedToText = ViewBindings.findChildViewById(view, R.id.translated_to_text);
                                                                            if (translatedToText != null) {
                                                                                // Reached only when all fifteen lookups succeed. The
                                                                                // binding takes the root plus eleven views, so it
                                                                                // holds twelve references in all.
                                                                                this.binding = new ResultBinding((ConstraintLayout) view, copyPp,
                                                                                        copyTt, fullscreePp, fullscreeTt, speakPp, speakTt,
                                                                                        textviewFrom, textviewPronounciation, textviewTo,
                                                                                        translatedFromText, translatedToText);
                                                                                // The fragment outlives its view on the back stack,
                                                                                // so the engine of the previous view is released
                                                                                // before it is replaced.
                                                                                if (this.textToSpeech != null) {
                                                                                    this.textToSpeech.shutdown();
                                                                                }
                                                                                // The engine initializes asynchronously and reports
                                                                                // its status to this fragment's onInit.
                                                                                this.textToSpeech = new TextToSpeech(this.requireContext(), this);
                                                                                return this.binding.root;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the required views is missing from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // stop cuts off any utterance still playing before shutdown frees the engine's resources.
        this.textToSpeech.stop();
        this.textToSpeech.shutdown();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new AdsInitializer(this.requireActivity().getApplication());
        Analytics.logScreen("LearnLangResult");
        Bundle arguments = this.getArguments();
        // SRC_TXT may be missing, and setText with null then leaves the source view empty.
        String srcText = arguments != null ? arguments.getString("SRC_TXT") : null;
        arguments = this.getArguments();
        // String.valueOf turns a missing argument into the four-letter text "null", so tarTxt,
        // targetCode and the two language labels are never null references. srcText and
        // pronunciation are not wrapped this way and can stay null.
        this.tarTxt = String.valueOf(arguments != null ? arguments.getString("TRANS_TEXT") : null);
        arguments = this.getArguments();
        this.pronunciation = arguments != null ? arguments.getString("PRONOUN") : null;
        arguments = this.getArguments();
        String srcLang = String.valueOf(arguments != null ? arguments.getString("SRC_LANG") : null);
        arguments = this.getArguments();
        String targetLang = String.valueOf(arguments != null ? arguments.getString("TAR_LANG") : null);
        arguments = this.getArguments();
        this.targetCode = String.valueOf(arguments != null ? arguments.getString("TAR_COD") : null);

        // Each of the three text views gets its own movement method, so long texts scroll inside
        // their views instead of being cut off.
        this.binding.textviewFrom.setMovementMethod(new ScrollingMovementMethod());
        this.binding.textviewTo.setMovementMethod(new ScrollingMovementMethod());
        this.binding.textviewPronounciation.setMovementMethod(new ScrollingMovementMethod());
        this.binding.textviewFrom.setText(srcText);
        this.binding.textviewTo.setText(this.tarTxt);
        // Example: with no PRONOUN argument the label shows the fixed notice, while the
        // pronunciation field itself stays null for later use.
        if (this.pronunciation != null) {
            this.binding.textviewPronounciation.setText(this.pronunciation);
        } else {
            this.binding.textviewPronounciation.setText("Pronunciation for the selected language is not available");
        }

        // With SRC_LANG "Spanish" this label reads "(Spanish)". With the argument missing, it
        // reads "(null)".
        this.binding.translatedFromText.setText("(" + srcLang + ")");
        this.binding.translatedToText.setText("(" + targetLang + ")");
        // All six buttons use one listener class that receives this fragment. They differ only in
        // the integer passed, 0 through 5 in the order set here.
        this.binding.copyTt.setOnClickListener(new ResultClickListener(this, 0));
        this.binding.fullscreeTt.setOnClickListener(new ResultClickListener(this, 1));
        this.binding.speakTt.setOnClickListener(new ResultClickListener(this, 2));
        this.binding.speakPp.setOnClickListener(new ResultClickListener(this, 3));
        this.binding.copyPp.setOnClickListener(new ResultClickListener(this, 4));
        this.binding.fullscreePp.setOnClickListener(new ResultClickListener(this, 5));
        Context context = this.requireContext();
        // The coroutine runs on the IO dispatcher in a scope created just for this launch. It is
        // started only when AppUtils reports the device online, and is not started at all
        // otherwise.
        if (AppUtils.isOnline(context)) {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultCoroutine(this, null));
        }

    }

    /**
     * Returns the distance in pixels between the first two pointers. Each axis difference is
     * truncated to an int before squaring: pointers at (0,0) and (3.9,4.9) give differences of -3
     * and -4, hence a distance of 5. The event must carry at least two pointers.
     */
    public final int pointerDistance(MotionEvent motionEvent) {
        int x = (int) (motionEvent.getX(0) - motionEvent.getX(1));
        int y = (int) (motionEvent.getY(0) - motionEvent.getY(1));
        return (int) Math.sqrt(y * y + x * x);
    }

    public final void speakText(String languageCode, String text) {
        Gson gson = new Gson();
        FragmentActivity activity = this.requireActivity();
        // voices.json is read and parsed again on every call. A null parse result skips the
        // search, and voiceLocale keeps its initial value, the code itself.
        AzureVoices voices = gson.fromJson(AppUtils.readAsset(activity, "voices.json"), AzureVoices.class);
        // When the list parses but no item matches, the raw code is also what reaches the engine
        // below.
        String voiceLocale = languageCode;
        if (voices != null) {
            Iterator iterator = voices.iterator();
            while (iterator.hasNext()) {
                AzureVoicesItem item = (AzureVoicesItem) iterator.next();
                String[] parts = (String[]) ((Collection) StringsKt.split(item.getLocale(), new String[]{"-"}, false, 0)).toArray(new String[0]);
                String prefix = parts[0];
                d9.DebugTree.debug(new Object[0]);
                // contains is a case-sensitive substring test, so a code can match inside a longer
                // locale, and break keeps the first hit. Example: for code "fr", the locale
                // "fr-CA" is chosen if it comes before "fr-FR" in voices.json.
                if (StringsKt.contains(item.getLocale(), languageCode, false)) {
                    item.getShortName();
                    d9.DebugTree.debug();
                    voiceLocale = item.getLocale();
                    break;
                }
            }
        }

        // The voice's locale (e.g. "es-ES") is the language tag the engine speaks in.
        this.textToSpeech.setLanguage(Locale.forLanguageTag(voiceLocale));
        // A new request drops whatever is still being spoken.
        this.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    /**
     * Each call builds a new dialog, and no reference to it is kept here. Touches outside it do
     * not dismiss it, so the close button is the way out this method provides.
     */
    public final void showFullscreen(String text) {
        Dialog dialog = new Dialog(this.requireContext());
        // The feature must be requested before setContentView, because Android rejects feature
        // requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fullscreen_dialog);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window = dialog.getWindow();
        // Only the dialog layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // These single-element arrays work as mutable cells. The touch listener receives the same
        // array objects, so any value it writes persists between touch events. The maximum size
        // starts at 200, the scale at 1, and the pointer state and last distance at 0.
        float[] maxTextSize = new float[]{200.0F};
        float[] textScale = new float[]{1.0F};
        int[] pointerState = new int[1];
        float[] lastDistance = new float[1];
        TextView textView = dialog.findViewById(R.id.text_fullscreen);
        textView.setText(text);
        // setTextSize with a plain float is in scaled pixels, so the starting scale of 1 gives a
        // size of 31.
        textView.setTextSize(textScale[0] + 30);
        ImageButton soundButton = dialog.findViewById(R.id.speak_fullscreen);
        // The speak button's listener receives the button itself, this fragment, the same text and
        // the integer 3.
        soundButton.setOnClickListener(new SpeakClickListener(soundButton, this, text, 3));
        ImageButton closeButton = dialog.findViewById(R.id.close_fullscreen);
        // The text view shares the four state arrays, this fragment and itself with its touch
        // listener.
        textView.setOnTouchListener(new FullscreenTouchListener(pointerState, this, lastDistance, textScale, maxTextSize, textView, 1));
        closeButton.setOnClickListener(new DismissListener(dialog, 1));
        dialog.show();
    }

    @Override
    public final void onInit(int status) {
        // On failure the engine keeps its own default language.
        if (status == TextToSpeech.SUCCESS) {
            // A language is set only on success. speakText later overrides it on each request with
            // the looked-up voice locale.
            this.textToSpeech.setLanguage(Locale.US);
        }

    }
}
