/*
 * Runs a two-sided voice conversation screen. Each side's mic opens the platform speech recognizer
 * in that side's voice language. The recognized text comes back through onActivityResult, which
 * passes the first result to translateAndShow in the direction of the side that was listening.
 * translateAndShow swaps that side's mic for a spinner and starts a background job with the from
 * and to language codes. speakText reads text aloud through the shared TextToSpeech engine after
 * picking a locale from a bundled voice list. The currentSide field carries the speaking side from
 * startListening to onActivityResult, and every UI method needs the binding built in onCreateView.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure.AzureVoices;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.models.azure.AzureVoicesItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import ads.AdsManager;
import ads.NativeAdLoader;

import analytics.EventTracker;

import conversation.ConversationClickListener;
import conversation.TranslateJob;

import databinding.FragmentConversationBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import prefs.PrefsHolder;

import tracking.AnalyticsLogger;

import utils.AppUtils;
import utils.Prefs;

import widgets.AdWrapper;

/**
 * Acts as its own TextToSpeech.OnInitListener, so each engine created in onCreateView reports
 * readiness to onInit on this same object.
 */
public final class ConversationFragment extends Fragment implements TextToSpeech.OnInitListener {
    public static final int UNSET_CODE = 0;
    /**
     * Created in onCreateView with this fragment as the init listener; speakText, onInit and
     * onDestroy all go through this one field.
     */
    public TextToSpeech textToSpeech;
    /**
     * Filled by onCreateView; translateAndShow and onViewCreated read views from it, so they rely
     * on onCreateView having finished first.
     */
    public FragmentConversationBinding binding;
    /**
     * Tags the recognizer launches in startListening, so onActivityResult can tell their results
     * apart from other activity results.
     */
    public final int speechRequestCode = 10;
    /**
     * Refilled from the saved history each time the view is built; the list is untyped, so entries
     * are whatever AppUtils.getConversationHistory returns.
     */
    public final ArrayList conversationHistory = new ArrayList();
    /**
     * Read only in the constructor, unlike the voice codes, so these two keep the values they had
     * when the fragment was created unless something assigns the public fields.
     */
    public String sourceLangCode;
    public String targetLangCode;
    /**
     * Set to "left" or "right" by startListening; onActivityResult treats any value other than
     * "left" as the right side.
     */
    public String currentSide = "";
    /**
     * Recognizer language tags for the left and right sides, overwritten from preferences every
     * time onCreateView runs.
     */
    public String sourceVoiceCode = "";
    public String targetVoiceCode = "";

    /**
     * Runs before any view exists, so only preference reads happen here; with no stored values the
     * pair is "en" to "de".
     */
    public ConversationFragment() {
        new ArrayList<>();
        Prefs prefs = PrefsHolder.prefs;
        targetLangCode = Prefs.getString("Tar_Lang_code", "de");
        sourceLangCode = Prefs.getString("Src_Lang_code", "en");
    }

    /**
     * isSource true means the text came from the left side and is translated from sourceLangCode
     * to targetLangCode; false reverses both. With "en" and "de", a left utterance goes en to de
     * and a right one goes de to en. Within this class only onCreateView makes the mic visible
     * again.
     */
    public final void translateAndShow(String inputText, boolean isSource) {
        if (isSource) {
            binding.micSrc.setVisibility(View.GONE);
            binding.loadingSrc.setVisibility(View.VISIBLE);
        } else {
            binding.micDst.setVisibility(View.GONE);
            binding.loadingDst.setVisibility(View.VISIBLE);
        }
        String fromCode = isSource ? sourceLangCode : targetLangCode;
        String toCode = isSource ? targetLangCode : sourceLangCode;
        // A new scope on the IO dispatcher is created for each call, and the job receives the
        // text, both codes, this fragment and the side flag.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TranslateJob(inputText, fromCode, toCode, this, isSource, null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed recognitions and other request codes are ignored.
        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK && intent != null) {
            // Only the first candidate is used; the check above guarantees the intent exists, and
            // results.get(0) assumes the list holds at least one entry.
            ArrayList<String> results = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            Context requireContext = requireContext();
            // With no network a toast is shown and the recognized text is dropped without being
            // translated.
            if (AppUtils.isNetworkAvailable(requireContext)) {
                // The side comes from currentSide as set by startListening, not from anything
                // inside the result intent.
                if (currentSide.equals("left")) {
                    String spokenText = results.get(0);
                    translateAndShow(spokenText, true);
                    return;
                }
                String spokenText = results.get(0);
                translateAndShow(spokenText, false);
                return;
            }
            FragmentActivity requireActivity = requireActivity();
            AppUtils.showToast(requireActivity, "Check your internet connection");
        }
    }

    /**
     * Builds the view binding by hand, then resets state for each new view: a fresh speech engine,
     * reloaded history, visible mics, the voice codes, the language names and the ad slot.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // missingId is set to each required child's id just before that child is looked up, so the
        // exception at the end names the first view the layout lacks.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_conversation, viewGroup, false);
        int missingId = R.id.bottom;
        CardView bottom = ViewBindings.findChildViewById(inflate, R.id.bottom);
        if (bottom != null) {
            missingId = R.id.dst_lang_tv;
            TextView dstLangTv = ViewBindings.findChildViewById(inflate, R.id.dst_lang_tv);
            if (dstLangTv != null) {
                missingId = R.id.dst_layout;
                ConstraintLayout dstLayout = ViewBindings.findChildViewById(inflate, R.id.dst_layout);
                if (dstLayout != null) {
                    missingId = R.id.dst_tv;
                    TextView dstTv = ViewBindings.findChildViewById(inflate, R.id.dst_tv);
                    if (dstTv != null) {
                        missingId = R.id.fullscreen;
                        ImageButton fullscreen = ViewBindings.findChildViewById(inflate, R.id.fullscreen);
                        if (fullscreen != null) {
                            missingId = R.id.loading_dst;
                            ProgressBar loadingDst = ViewBindings.findChildViewById(inflate, R.id.loading_dst);
                            if (loadingDst != null) {
                                missingId = R.id.loading_src;
                                ProgressBar loadingSrc = ViewBindings.findChildViewById(inflate, R.id.loading_src);
                                if (loadingSrc != null) {
                                    missingId = R.id.mic_dst;
                                    ImageButton micDst = ViewBindings.findChildViewById(inflate, R.id.mic_dst);
                                    if (micDst != null) {
                                        missingId = R.id.mic_src;
                                        ImageButton micSrc = ViewBindings.findChildViewById(inflate, R.id.mic_src);
                                        if (micSrc != null) {
                                            missingId = R.id.native_view;
                                            View nativeView = ViewBindings.findChildViewById(inflate, R.id.native_view);
                                            if (nativeView != null) {
                                                // The cast requires the ad slot in the layout to be
                                                // a FrameLayout; any other view type throws
                                                // ClassCastException here.
                                                AdWrapper adWrapper = new AdWrapper((FrameLayout) nativeView, 20);
                                                missingId = R.id.speak_conv;
                                                ImageButton speakConv = ViewBindings.findChildViewById(inflate, R.id.speak_conv);
                                                if (speakConv != null) {
                                                    missingId = R.id.src_lang_tv;
                                                    TextView srcLangTv = ViewBindings.findChildViewById(inflate, R.id.src_lang_tv);
                                                    if (srcLangTv != null) {
                                                        missingId = R.id.src_layout;
                                                        RelativeLayout srcLayout = ViewBindings.findChildViewById(inflate, R.id.src_layout);
                                                        if (srcLayout != null) {
                                                            missingId = R.id.src_tv;
                                                            TextView srcTv = ViewBindings.findChildViewById(inflate, R.id.src_tv);
                                                            if (srcTv != null) {
                                                                missingId = R.id.swap_in_translate;
                                                                FloatingActionButton swapInTranslate = ViewBindings.findChildViewById(inflate, R.id.swap_in_translate);
                                                                if (swapInTranslate != null) {
                                                                    missingId = R.id.translated_layout;
                                                                    CardView translatedLayout = ViewBindings.findChildViewById(inflate, R.id.translated_layout);
                                                                    if (translatedLayout != null) {
                                                                        // The root is cast to ConstraintLayout, so the
                                                                        // layout's root element must be one; the binding
                                                                        // receives the root plus thirteen child views.
                                                                        this.binding = new FragmentConversationBinding((ConstraintLayout) inflate, dstLangTv, dstTv, fullscreen, loadingDst, loadingSrc, micDst, micSrc, adWrapper, speakConv, srcLangTv, srcTv, swapInTranslate, translatedLayout);
                                                                        // The fragment outlives its view on the back stack,
                                                                        // so the engine of the previous view is released
                                                                        // before it is replaced.
                                                                        if (this.textToSpeech != null) {
                                                                            this.textToSpeech.shutdown();
                                                                        }
                                                                        // Engine startup is asynchronous and ends in onInit,
                                                                        // which is where the default language is applied.
                                                                        this.textToSpeech = new TextToSpeech(requireContext(), this);
                                                                        AnalyticsLogger analyticsLogger = EventTracker.logger;
                                                                        FragmentActivity requireActivity = requireActivity();
                                                                        // Both the screen view and the feature event are
                                                                        // logged on every view creation, so coming back from
                                                                        // the back stack logs them again.
                                                                        EventTracker.logScreenView(requireActivity, "Conversation_View");
                                                                        EventTracker.logEvent("VoiceConversation");
                                                                        FragmentActivity historyActivity = requireActivity();
                                                                        ArrayList history = AppUtils.getConversationHistory(historyActivity);
                                                                        // The saved history already holds this fragment's turns.
                                                                        this.conversationHistory.clear();
                                                                        this.conversationHistory.addAll(history);
                                                                        // This resets both sides to show the mic and hide
                                                                        // the spinner whenever the view is rebuilt.
                                                                        this.binding.micSrc.setVisibility(View.VISIBLE);
                                                                        this.binding.micDst.setVisibility(View.VISIBLE);
                                                                        this.binding.loadingSrc.setVisibility(View.GONE);
                                                                        this.binding.loadingDst.setVisibility(View.GONE);
                                                                        Prefs prefs = PrefsHolder.prefs;
                                                                        // Re-read on every view creation, so a voice change
                                                                        // saved while this screen was in the back stack
                                                                        // takes effect once its view is rebuilt.
                                                                        this.sourceVoiceCode = Prefs.getString("src_voice_code_conv", "en-US");
                                                                        this.targetVoiceCode = Prefs.getString("dst_voice_code_conv", "de-DE");
                                                                        TextView srcLangView = this.binding.srcLangTv;
                                                                        // Only the display names are refreshed here; the
                                                                        // codes used for translation still come from the
                                                                        // constructor.
                                                                        String srcLangName = Prefs.getString("Src_Lang_name", "English");
                                                                        srcLangView.setText(srcLangName);
                                                                        TextView dstLangView = this.binding.dstLangTv;
                                                                        String dstLangName = Prefs.getString("Tar_Lang_name", "German");
                                                                        dstLangView.setText(dstLangName);
                                                                        // Subscribers get the ad slot hidden; everyone else
                                                                        // has a native ad requested into the slot under the
                                                                        // placement key "VC_Land", with this fragment passed
                                                                        // along.
                                                                        if (!Prefs.getBoolean("is_subscribed", false)) {
                                                                            NativeAdLoader nativeAdLoader = AdsManager.nativeAdLoader;
                                                                            FragmentActivity adActivity = requireActivity();
                                                                            FrameLayout frameLayout = (FrameLayout) this.binding.adWrapper.container;
                                                                            NativeAdLoader.showNativeAd(adActivity, frameLayout, "VC_Land", false, this, null, 40);
                                                                        } else {
                                                                            this.binding.adWrapper.container.setVisibility(View.GONE);
                                                                        }
                                                                        ConstraintLayout root = this.binding.root;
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
        // Reached when any lookup returns null; getResourceName turns the last id tried into its
        // resource name for the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Speech is stopped before shutdown so nothing keeps playing; this runs when the fragment
        // is destroyed, not when its view is, so one engine lives across back-stack trips until
        // onCreateView replaces it.
        this.textToSpeech.stop();
        this.textToSpeech.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity's toolbar title is set again on every resume, so it shows this screen's
        // title after returning from another screen.
        FragmentActivity requireActivity = requireActivity();
        String string = getResources().getString(R.string.conversation);
        AppUtils.setToolbarTitle(requireActivity, string);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentConversationBinding fragmentConversationBinding = this.binding;
        // One listener class handles all seven views, told apart by the indices 0 to 6; the action
        // for each index is chosen inside that class, so each number must stay paired with its
        // view.
        fragmentConversationBinding.speakConv.setOnClickListener(new ConversationClickListener(this, 0));
        fragmentConversationBinding.fullscreen.setOnClickListener(new ConversationClickListener(this, 1));
        fragmentConversationBinding.swapInTranslate.setOnClickListener(new ConversationClickListener(this, 2));
        fragmentConversationBinding.srcLangTv.setOnClickListener(new ConversationClickListener(this, 3));
        fragmentConversationBinding.dstLangTv.setOnClickListener(new ConversationClickListener(this, 4));
        fragmentConversationBinding.micSrc.setOnClickListener(new ConversationClickListener(this, 5));
        fragmentConversationBinding.micDst.setOnClickListener(new ConversationClickListener(this, 6));
    }

    // side 0 listens in the source voice language, side 1 in the target voice language
    public final void startListening(int side) {
        // When the device has no recognition service, a toast appears and no recognizer is
        // launched.
        if (!SpeechRecognizer.isRecognitionAvailable(requireContext())) {
            FragmentActivity requireActivity = requireActivity();
            AppUtils.showToast(requireActivity, "Speak not available");
            return;
        }
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        int requestCode = this.speechRequestCode;
        // A side other than 0 or 1 launches nothing and leaves currentSide unchanged.
        if (side == 0) {
            currentSide = "left";
            intent.putExtra("android.speech.extra.LANGUAGE", sourceVoiceCode);
            intent.putExtra("android.speech.extra.PROMPT", "I'm listening...");
            // The result arrives in onActivityResult under speechRequestCode, where currentSide
            // picks the translation direction.
            startActivityForResult(intent, requestCode);
        }
        if (side == 1) {
            currentSide = "right";
            intent.putExtra("android.speech.extra.LANGUAGE", targetVoiceCode);
            intent.putExtra("android.speech.extra.PROMPT", "I'm listening...");
            startActivityForResult(intent, requestCode);
        }
    }

    // Distance between the first two pointers of the event
    public final int getPointerDistance(MotionEvent motionEvent) {
        // Each difference is cast to int before squaring, so fractions are dropped: pointers at
        // (10.7, 0) and (0, 0) give x = 10, y = 0 and distance sqrt(100) = 10. Index 1 is read, so
        // the event must carry at least two pointers.
        int x = (int) (motionEvent.getX(0) - motionEvent.getX(1));
        int y = (int) (motionEvent.getY(0) - motionEvent.getY(1));
        return (int) Math.sqrt((y * y) + (x * x));
    }

    /**
     * Parses voices.json from assets on every call. It takes the locale of the first voice
     * item accepted by the locale check below, and falls back to srcCode when none matches.
     * If the asset parses to null, nothing is spoken.
     */
    public final void speakText(String srcCode, String text) {
        String voiceLocale;
        Gson gson = new Gson();
        Context requireContext = requireContext();
        AzureVoices azureVoices = (AzureVoices) gson.fromJson(AppUtils.readAssetFile(requireContext, "voices.json"), AzureVoices.class);
        if (azureVoices != null) {
            Iterator it = azureVoices.iterator();
            while (true) {
                if (it.hasNext()) {
                    AzureVoicesItem azureVoicesItem = (AzureVoicesItem) it.next();
                    String[] localeParts = (String[]) ((Collection) StringsKt.split(azureVoicesItem.getLocale(), new String[]{"-"}, false, 0)).toArray(new String[0]);
                    d9.DebugTree logTree = kf.DebugTreeHolder.tree;
                    String languageCode = localeParts[0];
                    Object[] args = new Object[0];
                    d9.DebugTree.debug(args);
                    // The match is a case-sensitive substring test on the whole locale. For
                    // example, with items "de-DE" then "en-GB" and srcCode "en", the loop passes
                    // "de-DE" and stops at "en-GB", which becomes voiceLocale.
                    if (StringsKt.contains(azureVoicesItem.getLocale(), srcCode, false)) {
                        azureVoicesItem.getShortName();
                        d9.DebugTree.debug();
                        voiceLocale = azureVoicesItem.getLocale();
                        break;
                    }
                } else {
                    voiceLocale = srcCode;
                    break;
                }
            }
            // forLanguageTag turns a tag such as "en-GB" into its Locale; the language set here
            // stays on the engine for later speech, including text spoken outside speakText.
            this.textToSpeech.setLanguage(Locale.forLanguageTag(voiceLocale));
            // Anything still queued or playing is dropped in favour of this text.
            this.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
    }

    @Override
    public void onInit(int status) {
        // US English stays the language until speakText sets another; on failure the engine is
        // left unconfigured.
        if (status == TextToSpeech.SUCCESS) {
            this.textToSpeech.setLanguage(Locale.US);
        }
    }
}
