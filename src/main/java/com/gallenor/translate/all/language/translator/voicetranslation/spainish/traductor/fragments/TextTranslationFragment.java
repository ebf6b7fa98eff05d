/*
 * Runs the text translation screen. onCreateView builds the view binding, fills the language
 * labels from stored preferences, loads the saved history and wires ten controls to index-keyed
 * listeners. Speech recognition results come back through onActivityResult; they fill the source
 * field and, when the device is online, go to translateText, which runs a TranslateTask on an IO
 * coroutine. Speech output goes through one TextToSpeech engine: it is created with each new view,
 * set to US English in onInit, re-tuned by speakText on every call and released in onDestroy. The
 * binding field is shared by every method and exists only after onCreateView. The sound read in
 * onResume supplies speakText's pitch and speed, and a native ad is shown only to users who have
 * not subscribed.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TextChangeListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.text_extract_ai.view_model.ExtractionDataViewModel;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure.AzureVoices;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure.AzureVoicesItem;
import com.google.gson.Gson;

import scanner.CurrentSound;

import adview.AdWrapper;

import databinding.FragmentTextTranslationBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ads.AdManager;
import ads.AdManagerHolder;

import binding.DebugLogHolder;

import translation.ClickListener;
import translation.TextTranslationFragmentArgs;
import translation.TranslateTask;

import runtime.ViewModels;

import utils.NetUtils;
import utils.Prefs;

import preferences.PreferenceHolder;

import androidx.viewbinding.ViewBindings;

import sound.SoundItem;

import debug.DebugLog;

import analytics.Analytics;

/**
 * The fragment passes itself to the TextToSpeech constructor as the init listener, so onInit runs
 * once the engine created in onCreateView is ready.
 */
public final class TextTranslationFragment extends Fragment implements TextToSpeech.OnInitListener {

    /**
     * Points at the same list that NetUtils.getHistory returns in onCreateView; this field is
     * reassigned on every view creation and never copied.
     */
    public ArrayList translationHistory = new ArrayList();
    /**
     * A separate list that receives the loaded history by addAll. Because it is final and only
     * appended to, each onCreateView call adds the loaded entries after whatever it already holds.
     */
    public final ArrayList savedHistory = new ArrayList();
    /**
     * The source and target codes are read once, in the constructor. Later changes to the stored
     * codes are not seen here unless these fields are assigned again.
     */
    public String srcLangCode;
    public String tarLangCode;

    /**
     * It starts empty rather than null, so onActivityResult takes the branch that joins this text
     * to the recognition result with a space.
     */
    public String partialText = "";
    /**
     * Assigned inside onCreateView and read by every other method here, so none of them may run
     * before the view has been created.
     */
    public FragmentTextTranslationBinding binding;
    public boolean isReady = true;
    /**
     * Created lazily in onResume and kept for later resumes, where it parses the stored sound;
     * speakText builds its own Gson instead.
     */
    public Gson gson;
    /**
     * Replaced in onCreateView whenever a new view is built, and stopped and shut down in
     * onDestroy.
     */
    public TextToSpeech textToSpeech;
    public ExtractionDataViewModel viewModel;
    public int retryCount;

    public static final int $stable = 0;

    /**
     * Falls back to "en" and "es" when no code is stored. The labels shown in onCreateView fall
     * back independently, to "Auto Detect" and "Spanish".
     */
    public TextTranslationFragment() {

        Prefs prefs = PreferenceHolder.instance;
        // Prefs.getString is called statically, so the local prefs instance plays no part in the
        // lookup.
        this.srcLangCode = Prefs.getString("Src_Lang_code", "en");

        this.tarLangCode = Prefs.getString("Tar_Lang_code", "es");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 has to match the one used to start the speech recognizer; a cancelled
        // or failed recognition changes nothing here.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK reply with no Intent is ignored entirely: the text field is left
            // unchanged and no translation starts.
            if (data != null) {
                // EXTRA_RESULTS holds the recognizer's candidate strings; only the first one, at
                // index 0, is used below.
                ArrayList<String> mResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (this.partialText != null) {
                    // With the initial empty partialText and a result of "hola", the field becomes
                    // " hola", with a leading space. If there is no result, it becomes partialText
                    // followed by a space.
                    String combinedText = partialText + " "
                            + (mResults != null && mResults.get(0) != null ? mResults.get(0) : "");
                    FragmentTextTranslationBinding bindingRef = binding;
                    bindingRef.srcTv.setText(combinedText);
                } else {
                    FragmentTextTranslationBinding bindingRef = binding;
                    CharSequence mTextAnswer = mResults.get(0);
                    bindingRef.srcTv.setText(mTextAnswer);
                }
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the result arrives.
                Context context = requireContext();
                // Without a network, the recognized text is still placed in the source field, but
                // no translation is started and the user is told to check the connection.
                if (NetUtils.isNetworkAvailable(context)) {
                    // Only the first recognition result is translated, not the combined text shown
                    // in srcTv. For example, partialText "good" and result "morning" display "good
                    // morning" but translate "morning". A missing list or a null first entry sends
                    // an empty string.
                    String mTextAnswer2 = mResults != null ? mResults.get(0) : null;
                    if (mTextAnswer2 == null) {
                        mTextAnswer2 = "";
                    }
                    translateText(mTextAnswer2);
                } else {
                    FragmentActivity activity = requireActivity();
                    NetUtils.showToast(activity, "Check your internet connection");
                }
            }
        }
    }

    /**
     * Inflation and the binding are built by hand. The method either returns the root view or
     * throws, so every step after the lookups can rely on a complete binding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup viewGroup,
            Bundle bundle) {

        // attachToRoot is false, so the container only provides layout parameters; the fragment
        // framework attaches the returned view itself.
        View view = getLayoutInflater()
                .inflate(R.layout.fragment_text_translation, viewGroup, false);

        // Look up every required child view; the id of the first missing one is reported below.
        int i = R.id.clear_text;
        // Each lookup runs only if the one before it succeeded. The first null stops the whole
        // chain, so a partial binding is never built or stored.
        ImageButton clearTextButton = ViewBindings.findChildViewById(view, R.id.clear_text);
        if (clearTextButton != null) {

            i = R.id.copy_dst;
            ImageButton copyDstButton = ViewBindings.findChildViewById(view, R.id.copy_dst);
            if (copyDstButton != null) {

                i = R.id.dst_lang_layout;
                LinearLayout dstLangLayout =
                        ViewBindings.findChildViewById(view, R.id.dst_lang_layout);
                if (dstLangLayout != null) {

                    i = R.id.dst_language;
                    TextView dstLanguageView = ViewBindings.findChildViewById(view, R.id.dst_language);
                    if (dstLanguageView != null) {

                        i = R.id.dst_tv;
                        TextView dstTextView = ViewBindings.findChildViewById(view, R.id.dst_tv);
                        if (dstTextView != null) {

                            i = R.id.idlangtv;
                            TextView idLangTextView = ViewBindings.findChildViewById(view, R.id.idlangtv);
                            if (idLangTextView != null) {

                                i = R.id.listen_dst;
                                ImageButton listenDstButton =
                                        ViewBindings.findChildViewById(view, R.id.listen_dst);
                                if (listenDstButton != null) {

                                    i = R.id.listen_src;
                                    ImageButton listenSrcButton =
                                            ViewBindings.findChildViewById(view, R.id.listen_src);
                                    if (listenSrcButton != null) {

                                        i = R.id.ll;
                                        LinearLayout ll = ViewBindings.findChildViewById(view, R.id.ll);
                                        if (ll != null) {

                                            i = R.id.llnative;
                                            LinearLayout llNativeLayout =
                                                    ViewBindings.findChildViewById(view, R.id.llnative);
                                            if (llNativeLayout != null) {

                                                i = R.id.max_length_text;

                                                TextView maxLengthText = ViewBindings.findChildViewById(view, R.id.max_length_text);
                                                if(maxLengthText != null){

                                                    i = R.id.native_ad_view;

                                                    View nativeAdView = ViewBindings.findChildViewById(view, R.id.native_ad_view);
                                                    if (nativeAdView != null) {

                                                    // The cast requires the ad slot to be a FrameLayout;
                                                    // any other view type makes it throw
                                                    // ClassCastException before the binding exists.
                                                    AdWrapper nativeAdWrapper = new AdWrapper((FrameLayout) nativeAdView, 20);

                                                    i = R.id.native_ad_view2;

                                                    View nativeAdView2 = ViewBindings.findChildViewById(view, R.id.native_ad_view2);
                                                    if (nativeAdView2 != null) {

                                                        AdWrapper nativeAdWrapper2 = new AdWrapper((FrameLayout) nativeAdView2, 20);

                                                        i = R.id.operations;
                                                        LinearLayout operationsLayout =
                                                                ViewBindings.findChildViewById(view, R.id.operations);
                                                        if (operationsLayout != null) {

                                                            i = R.id.resulttextname;
                                                            TextView resultTextNameView =
                                                                    ViewBindings.findChildViewById(view, R.id.resulttextname);
                                                            if (resultTextNameView != null) {

                                                                i = R.id.rlnative;
                                                                RelativeLayout rlNativeLayout =
                                                                        ViewBindings.findChildViewById(view, R.id.rlnative);
                                                                if (rlNativeLayout != null) {

                                                                    i = R.id.rltransview;
                                                                    RelativeLayout rlTransViewLayout =
                                                                            ViewBindings.findChildViewById(view, R.id.rltransview);
                                                                    if (rlTransViewLayout != null) {

                                                                        i = R.id.share_dst;
                                                                        ImageButton shareDstButton =
                                                                                ViewBindings.findChildViewById(view, R.id.share_dst);
                                                                        if (shareDstButton != null) {

                                                                            i = R.id.speak_src;
                                                                            ImageButton speakSrcButton =
                                                                                    ViewBindings.findChildViewById(view, R.id.speak_src);
                                                                            if (speakSrcButton != null) {

                                                                                i = R.id.src_lang_layout;
                                                                                LinearLayout srcLangLayout =
                                                                                        ViewBindings.findChildViewById(view, R.id.src_lang_layout);
                                                                                if (srcLangLayout != null) {

                                                                                    i = R.id.src_language;
                                                                                    TextView srcLanguageView =
                                                                                            ViewBindings.findChildViewById(view, R.id.src_language);
                                                                                    if (srcLanguageView != null) {

                                                                                        i = R.id.src_tv;
                                                                                        EditText srcEditText =
                                                                                                ViewBindings.findChildViewById(view, R.id.src_tv);
                                                                                        if (srcEditText != null) {

                                                                                            i = R.id.swap_in_translate;
                                                                                            ImageView swapImageView =
                                                                                                    ViewBindings.findChildViewById(view, R.id.swap_in_translate);
                                                                                            if (swapImageView != null) {


                                                                                                i = R.id.textinput_counter;
                                                                                                TextView textInputCounterView =
                                                                                                        ViewBindings.findChildViewById(view, R.id.textinput_counter);
                                                                                                if (textInputCounterView != null) {

                                                                                                    i = R.id.trans_prog;
                                                                                                    ProgressBar transProgressBar =
                                                                                                            ViewBindings.findChildViewById(view, R.id.trans_prog);
                                                                                                    if (transProgressBar != null) {

                                                                                                        i = R.id.trans_view;
                                                                                                        LinearLayout transViewLayout =
                                                                                                                ViewBindings.findChildViewById(view, R.id.trans_view);
                                                                                                        if (transViewLayout != null) {

                                                                                                            i = R.id.translate_btn;
                                                                                                            TextView translateButtonView =
                                                                                                                    ViewBindings.findChildViewById(view, R.id.translate_btn);
                                                                                                            if (translateButtonView != null) {

                                                                                                                // The binding is stored in the field in the same
                                                                                                                // expression. Every later step, and every other
                                                                                                                // method, reads it through this.binding.
                                                                                                                FragmentTextTranslationBinding binding1 =
                                                                                                                        (binding = new FragmentTextTranslationBinding((LinearLayout) view, clearTextButton, copyDstButton, dstLangLayout, dstLanguageView, dstTextView, idLangTextView, listenDstButton, listenSrcButton, llNativeLayout, nativeAdWrapper, nativeAdWrapper2, resultTextNameView, rlNativeLayout, rlTransViewLayout, shareDstButton, speakSrcButton, srcLangLayout, srcLanguageView, srcEditText, swapImageView, textInputCounterView, transProgressBar, transViewLayout, translateButtonView));


                                                                                                                // The fragment outlives its view on the back stack,
                                                                                                                // so the engine of the previous view is released
                                                                                                                // before it is replaced.
                                                                                                                if (this.textToSpeech != null) {
                                                                                                                    this.textToSpeech.shutdown();
                                                                                                                }
                                                                                                                // Engine setup is asynchronous: the constructor
                                                                                                                // returns at once and onInit is called later with
                                                                                                                // the status.
                                                                                                                this.textToSpeech = new TextToSpeech(requireContext(), this);
                                                                                                                this.viewModel = ViewModels.create();


                                                                                                                Analytics.logScreen("TextTranslation");

                                                                                                                FragmentActivity activity = requireActivity();

                                                                                                                // The history is read from the activity every time
                                                                                                                // the view is created, so changes saved elsewhere
                                                                                                                // show up when the user returns to this screen.
                                                                                                                ArrayList history = NetUtils.getHistory(activity);
                                                                                                                this.translationHistory = history;
                                                                                                                // The loaded entries are appended to savedHistory,
                                                                                                                // while translationHistory above is simply pointed
                                                                                                                // at the new list.
                                                                                                                this.savedHistory.addAll(history);

                                                                                                                FragmentTextTranslationBinding binding2 = this.binding;

                                                                                                                Prefs prefs = PreferenceHolder.instance;
                                                                                                                // With nothing stored, the labels read "Auto Detect"
                                                                                                                // and "Spanish" while srcLangCode is still "en". The
                                                                                                                // label and the code come from different keys and
                                                                                                                // defaults.
                                                                                                                String srcLangName1 = Prefs.getString("Src_Lang_name", "Auto Detect");

                                                                                                                binding2.srcLanguage.setText(srcLangName1);

                                                                                                                FragmentTextTranslationBinding binding3 = this.binding;

                                                                                                                String srcLangName2 = Prefs.getString("Src_Lang_name", "Auto Detect");

                                                                                                                binding3.idlangtv.setText(srcLangName2);

                                                                                                                FragmentTextTranslationBinding binding4 = this.binding;

                                                                                                                String tarLangName1 = Prefs.getString("Tar_Lang_name", "Spanish");

                                                                                                                binding4.dstLanguage.setText(tarLangName1);

                                                                                                                FragmentTextTranslationBinding binding5 = this.binding;

                                                                                                                String tarLangName2 = Prefs.getString("Tar_Lang_name", "Spanish");

                                                                                                                binding5.resulttextname.setText(tarLangName2);

                                                                                                                FragmentTextTranslationBinding binding6 = this.binding;

                                                                                                                // The watcher is attached before the argument text
                                                                                                                // is set below. setText notifies registered
                                                                                                                // TextWatchers, so the watcher also sees that
                                                                                                                // initial text, not only the user's later edits.
                                                                                                                TextChangeListener textChangeListener = new TextChangeListener(this, 1);

                                                                                                                binding6.srcTv.addTextChangedListener(textChangeListener);

                                                                                                                // requireArguments throws IllegalStateException when
                                                                                                                // the fragment was created without an argument
                                                                                                                // bundle, so this screen has to be opened with
                                                                                                                // arguments.
                                                                                                                String text = TextTranslationFragmentArgs.fromBundle(requireArguments()).getText();

                                                                                                                TextTranslationFragmentArgs.fromBundle(requireArguments()).getTextObject();

                                                                                                                FragmentTextTranslationBinding binding7 = this.binding;
                                                                                                                binding7.srcTv.setText(text);

                                                                                                                FragmentTextTranslationBinding binding8 = this.binding;

                                                                                                                // The same ClickListener class serves all ten
                                                                                                                // controls below; the index passed with this
                                                                                                                // fragment, from 0 to 9, is the only thing that
                                                                                                                // tells them apart.
                                                                                                                ClickListener clickListener = new ClickListener(this, 0);

                                                                                                                binding8.copyDst.setOnClickListener(clickListener);

                                                                                                                FragmentTextTranslationBinding binding9 = this.binding;


                                                                                                                ClickListener clickListener1 = new ClickListener(this, 1);

                                                                                                                binding9.swapInTranslate.setOnClickListener(clickListener1);

                                                                                                                FragmentTextTranslationBinding binding10 = this.binding;


                                                                                                                ClickListener clickListener2 = new ClickListener(this, 2);

                                                                                                                binding10.clearText.setOnClickListener(clickListener2);

                                                                                                                FragmentTextTranslationBinding binding11 = this.binding;


                                                                                                                ClickListener clickListener3 = new ClickListener(this, 3);

                                                                                                                binding11.srcLangLayout.setOnClickListener(clickListener3);

                                                                                                                FragmentTextTranslationBinding binding12 = this.binding;


                                                                                                                ClickListener clickListener4 = new ClickListener(this, 4);

                                                                                                                binding12.dstLangLayout.setOnClickListener(clickListener4);

                                                                                                                FragmentTextTranslationBinding binding13 = this.binding;


                                                                                                                ClickListener clickListener5 = new ClickListener(this, 5);

                                                                                                                binding13.speakSrc.setOnClickListener(clickListener5);

                                                                                                                FragmentTextTranslationBinding binding14 = this.binding;


                                                                                                                ClickListener clickListener6 = new ClickListener(this, 6);

                                                                                                                binding14.listenDst.setOnClickListener(clickListener6);

                                                                                                                FragmentTextTranslationBinding binding15 = this.binding;


                                                                                                                ClickListener clickListener7 = new ClickListener(this, 7);

                                                                                                                binding15.listenSrc.setOnClickListener(clickListener7);

                                                                                                                FragmentTextTranslationBinding binding16 = this.binding;


                                                                                                                ClickListener clickListener8 = new ClickListener(this, 8);

                                                                                                                binding16.translateBtn.setOnClickListener(clickListener8);

                                                                                                                FragmentTextTranslationBinding binding17 = this.binding;


                                                                                                                ClickListener clickListener9 = new ClickListener(this, 9);
                                                                                                                binding17.shareDst.setOnClickListener(clickListener9);

                                                                                                                FragmentTextTranslationBinding binding18 = this.binding;

                                                                                                                // The root returned here is the same LinearLayout
                                                                                                                // the binding was built around, which is the
                                                                                                                // inflated view itself.
                                                                                                                LinearLayout root = binding18.root;

                                                                                                                return root;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i always holds the id of the lookup that failed, because it is set just before each
        // lookup. For example, if dst_tv were absent, the message would end with the resource name
        // of R.id.dst_tv.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Relies on onCreateView having created the engine. The engine is stopped before it is shut
     * down, and both run before super.onDestroy, so speech stops when the fragment itself is
     * destroyed, not merely its view.
     */
    @Override
    public final void onDestroy() {
        TextToSpeech textToSpeech = this.textToSpeech;
        textToSpeech.stop();
        TextToSpeech textToSpeech2 = this.textToSpeech;
        textToSpeech2.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The Gson instance is built only once and then kept for every later resume.
        if (this.gson == null) {
            this.gson = new Gson();
        }

        Prefs prefs = PreferenceHolder.instance;
        // The sound settings store the chosen sound in the default preferences.
        String savedSound1 = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("saved_sound", "");

        // An empty saved_sound means no sound was stored, so the default item is used; otherwise
        // the stored JSON is parsed. Either way the result replaces the static
        // CurrentSound.currentSound on every resume, and speakText speaks with it.
        if (!Intrinsics.areEqual(savedSound1, "") && !TextUtils.isEmpty(savedSound1)) {
            Gson gson1 = this.gson;
            CurrentSound.currentSound = gson1.fromJson(savedSound1, SoundItem.class);
        } else {
            CurrentSound.currentSound = new SoundItem("Default", "", 1.0f, 1.0f, 0);
        }

        // The window is neither resized nor panned when the keyboard opens.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        FragmentActivity activity = requireActivity();

        // The title is reset on every resume, so it is restored when the user comes back to this
        // screen from another one.
        String title = getResources().getString(R.string.onboarding3Title);

        NetUtils.setToolbarTitle(activity, title);
    }

    /**
     * Runs after onCreateView has returned, so the binding used below is already assigned.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);


        Prefs prefs = PreferenceHolder.instance;
        // A missing is_subscribed flag counts as false, so ads load unless a subscription has been
        // recorded. Only the second ad slot is handled here; the first, nativeAdView, is not
        // touched by this method.
        if (!Prefs.getBoolean("is_subscribed", false)) {
            AdManager adManager = AdManagerHolder.instance;

            FragmentActivity activity = requireActivity();

            FragmentTextTranslationBinding binding1 = this.binding;

            FrameLayout nativeAdContainer = (FrameLayout) binding1.nativeAdView2.root;

            // The ad goes into the FrameLayout root of the second ad slot. The remaining arguments
            // are passed through unchanged to the AdManager.
            AdManager.loadNativeAd(activity, nativeAdContainer, "TT_Land", false, this, null, 40);
        } else {
            FragmentTextTranslationBinding binding2 = this.binding;

            // GONE also removes the slot from layout, so subscribers see no empty space where the
            // ad would be.
            binding2.nativeAdView2.root.setVisibility(View.GONE);
        }
    }


    /**
     * voices.json is read and parsed again on every call. If parsing yields null, nothing is
     * spoken and the engine's language stays as it was. src_code is matched as a case-sensitive
     * substring of each voice locale.
     */
    public final void speakText(String src_code, String text) {
        Gson gson = new Gson();

        Context context = requireContext();

        // The asset is loaded as one JSON string, which Gson then maps to AzureVoices, an iterable
        // of AzureVoicesItem.
        String loadJSONFromAsset = NetUtils.loadJSONFromAsset(context, "voices.json");

        AzureVoices azureVoices = gson.fromJson(loadJSONFromAsset, AzureVoices.class);

        // With no voice for the code, the code itself is the language tag.
        String voiceLocale = src_code;

        if (azureVoices != null) {

            // Pick the locale of the first voice whose locale matches the source language.
            Iterator<AzureVoicesItem> iterator = azureVoices.iterator();
            // The loop ends either at the first match or when the iterator runs out; with no
            // match, voiceLocale is still the raw src_code.
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }

                AzureVoicesItem item = iterator.next();

                // The locale is split on "-" and its first part is only logged. Neither the split
                // nor the log calls affect which voice is chosen.
                Collection<String> collection1 = StringsKt.split(item.getLocale(), new String[]{"-"}, false, 0);
                String[] stringArray = (String[]) collection1.toArray(new String[0]);

                DebugLog logger = DebugLogHolder.logger;
                String part0 = stringArray[0];
                Object[] args = new Object[0];
                logger.getClass();

                DebugLog.log(args);

                // The test is a case-sensitive substring check, not a prefix check, and the first
                // match in file order wins. With src_code "es", a locale "es-MX" matches, but a
                // locale whose only "ES" is upper case does not.
                if (StringsKt.contains(item.getLocale(), src_code, false)) {
                    item.getShortName();

                    DebugLog.log();
                    // Only the locale is kept; the short name read just above is discarded.
                    voiceLocale = item.getLocale();
                    break;
                }
            }

            TextToSpeech textToSpeech = this.textToSpeech;

            // The voice's locale (e.g. "es-ES") is the language tag the engine speaks in.
            textToSpeech.setLanguage(Locale.forLanguageTag(voiceLocale));

            TextToSpeech textToSpeech2 = this.textToSpeech;

            // The sound that onResume read sets the pitch and speed.
            textToSpeech2.setPitch(CurrentSound.currentSound.getSoundPitch());
            textToSpeech2.setSpeechRate(CurrentSound.currentSound.getSoundSpeed());

            // Anything still being spoken or waiting in the queue is dropped in favour of this text.
            textToSpeech2.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    /**
     * Touches views first, so it must be called on the main thread, as onActivityResult does. The
     * progress bar is shown before the background task starts, and nothing here switches it back.
     */
    public final void translateText(String textToTranslate) {
        FragmentTextTranslationBinding binding1 = binding;
        // The button keeps its place in the layout while the progress bar is shown; this method
        // does not switch them back.
        binding1.translateBtn.setVisibility(View.INVISIBLE);
        FragmentTextTranslationBinding binding2 = binding;
        binding2.transProg.setVisibility(View.VISIBLE);

        // A new IO scope is built on every call and nothing cancels it here, so the task is not
        // tied to the fragment's lifecycle. Repeated calls start separate TranslateTask runs, each
        // given this fragment and the text to translate.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new TranslateTask(this, textToTranslate, null)
        );
    }

    /**
     * The TextToSpeech engine calls this once it has finished the setup started by the constructor
     * in onCreateView. A new engine triggers it again.
     */
    @Override
    public final void onInit(int status) {
        // US English stays the language until speakText sets another; if initialization fails, no
        // language is set here.
        if (status == TextToSpeech.SUCCESS) {
            TextToSpeech textToSpeech = this.textToSpeech;
            textToSpeech.setLanguage(Locale.US);
        }
    }

}
