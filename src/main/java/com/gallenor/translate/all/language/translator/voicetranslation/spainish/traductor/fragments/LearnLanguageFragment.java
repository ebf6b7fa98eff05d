/*
 * Runs the learn-language screen. The constructor reads the saved source and target language codes
 * from Prefs, defaulting to "en" and "es", and the view binding is created lazily on the first
 * getBinding call. onCreateView loads a native ad or hides its container by the subscription flag
 * and shows the saved language names. onViewCreated builds languageList from the bundled
 * languages_list.json, sorted, then appends the user's saved languages, wires the swap, source,
 * target and start controls, and registers a keyboard watcher. onResume re-enables the start
 * button and sets the screen title.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.FragmentLazyInitializer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.google.gson.Gson;
import com.rw.keyboardlistener.KeyboardUtils;

import d4.Analytics;

import e0.SortComparator;

import j5.LearnLanguageBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import jd.AdLoader;
import jd.AdLoaderHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

import l5.LearnClickListener;
import l5.LearnFocusListener;

import n5.LanguageItem;
import n5.LanguagesResponse;

import o4.ActivityUtils;
import o4.Prefs;

import p5.PrefsHolder;

import v0.FragmentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LearnLanguageFragment extends Fragment {
    public static final int INITIAL_VALUE = 0;
    public final ArrayList languageList;
    public ArrayList savedLanguages;
    /**
     * The Lazy holds one binding for the fragment's lifetime, so every getBinding call, across
     * view recreations, returns that same instance.
     */
    public final Lazy binding = LazyKt.lazy(new FragmentLazyInitializer(this, 8));
    public String sourceLangCode;
    public String targetLangCode;

    public LearnLanguageFragment() {
        Prefs prefs = PrefsHolder.prefs;
        this.languageList = new ArrayList<>();
        this.savedLanguages = new ArrayList();
        // Read once at construction. Later changes to these Prefs keys reach this instance only if
        // the fields are reassigned.
        this.sourceLangCode = Prefs.getString("Src_Lang_code", "en");
        this.targetLangCode = Prefs.getString("Tar_Lang_code", "es");
    }

    public final LearnLanguageBinding getBinding() {
        return (LearnLanguageBinding) this.binding.getValue();
    }

    /**
     * Set in both onCreateView and onViewCreated. findNavController throws if the fragment is not
     * inside a NavHostFragment.
     */
    public NavController navController;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.navController = NavHostFragment.findNavController(this);
        Prefs prefs = PrefsHolder.prefs;
        // Non-subscribers get a native ad for placement "Learn_Lang"; subscribers get the
        // container hidden.
        if (!Prefs.getBoolean("is_subscribed", false)) {
            AdLoader adLoader = AdLoaderHolder.instance;
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
            FrameLayout root = (FrameLayout) getBinding().nativeAdView.root;
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            AdLoader.loadNative(requireActivity, root, "Learn_Lang", false, this, null, 40);
        } else {
            ((FrameLayout) getBinding().nativeAdView.root).setVisibility(View.GONE);
        }
        // The default names "English" and "Spanish" match the default codes "en" and "es" used in
        // the constructor.
        getBinding().sourceLanguageName.setText(Prefs.getString("Src_Lang_name", "English"));
        getBinding().targetLanguageName.setText(Prefs.getString("Tar_Lang_name", "Spanish"));
        Analytics.logScreen("LearnLang");
        LinearLayout root2 = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
        return root2;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Enabled again on every resume, whatever state it was left in.
        getBinding().startButton.setEnabled(true);
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        String string = getResources().getString(R.string.learn_language);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ActivityUtils.setScreenTitle(requireActivity, string);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.navController = NavHostFragment.findNavController(this);
        FragmentActivity viewedActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(viewedActivity, "requireActivity(...)");
        Analytics.logActivityEvent(viewedActivity, "LL_Viewed");
        getBinding().inputView.setOnFocusChangeListener(new LearnFocusListener(this, 0));
        getBinding().swapButton.setOnClickListener(new LearnClickListener(this, 0));
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        ArrayList candidates = new ArrayList<>();
        ArrayList matched = new ArrayList<>();
        // A missing or unreadable asset leaves the list empty; the screen still comes up.
        try {
            // A null list from getLanguages would make addAll throw, and that failure is caught
            // below as well.
            candidates.addAll(new Gson().fromJson(ActivityUtils.readAsset(requireContext, "languages_list.json"), LanguagesResponse.class).getLanguages());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The filter's condition was lost with the rest of this block: every entry is kept.
        matched.addAll(candidates);
        // Only lists of two or more entries are sorted, using the order of SortComparator tag 2.
        if (matched.size() > 1) {
            Collections.sort(matched, new SortComparator(2));
        }
        // Built anew on each view creation: the fragment outlives its view, and the list is final.
        this.languageList.clear();
        for (Object next : matched) {
            try {
                // A failed cast is logged and only that entry is skipped, so the rest of the list
                // still loads.
                this.languageList.add((LanguageItem) next);
            } catch (Exception e3) {
                Log.i("MyList", "getAllLanguages: " + e3.getMessage());
            }
        }
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        ArrayList saved = ActivityUtils.savedLanguages(requireActivity);
        this.savedLanguages = saved;
        // Saved languages are appended after the sorted asset entries, unsorted. A language in
        // both sources appears twice.
        this.languageList.addAll(saved);
        getBinding().sourceButton.setOnClickListener(new LearnClickListener(this, 1));
        getBinding().targetButton.setOnClickListener(new LearnClickListener(this, 2));
        getBinding().startButton.setOnClickListener(new LearnClickListener(this, 3));
        FragmentActivity requireActivity2 = requireActivity();
        FragmentCallback callback = new FragmentCallback(this, 8);
        HashMap watchers = KeyboardUtils.sListenerMap;
        // Detach any watcher already registered for this callback before adding a new one
        if (watchers.containsKey(callback)) {
            KeyboardUtils previous = (KeyboardUtils) watchers.get(callback);
            // Clearing the callback and removing the global-layout listener stops the old watcher
            // from firing on its earlier root view before its map entry is dropped.
            previous.mCallback = null;
            previous.mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(previous);
            watchers.remove(callback);
        }
        // The watcher is stored in the shared static map under this callback, so a later
        // registration can find and detach it.
        watchers.put(callback, new KeyboardUtils(requireActivity2, callback));
    }
}
