package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.v0_2;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.google.gson.Gson;

import a0.CastCheck;

import d4.Analytics;

import d9.LanguageStore;

import e0.SortComparator;

import i1.BaseFragment;
import i1.HostActivity;

import j5.LearnLanguageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import jd.AdLoader;
import jd.AdLoaderHolder;

import kf.LanguageSource;

import l5.LearnClickListener;
import l5.LearnFocusListener;

import me.NavExtensions;

import n5.LanguagesResponse;

import o4.ActivityUtils;
import o4.Prefs;

import p5.GlobalLayoutWatcher;
import p5.PrefsHolder;

import q1.NavHandle;

import sd.h_2;

import td.ListSorting;

import v0.FragmentCallback;

import x7.KotlinIntrinsics;

/**
 * Language-pair learning screen. The pair codes come from preferences, and the saved language list
 * is loaded once the view is created.
 */
public final class LearnLanguageFragment extends BaseFragment {
    public static final int INITIAL_VALUE = 0;
    public final ArrayList languageList;
    public ArrayList savedLanguages;
    public final h_2 binding = new h_2(new v0_2(this, 8));
    public String sourceLangCode;
    public String targetLangCode;

    /**
     * The codes are read when the instance is built, not when the view is created. A preference
     * change made later is not picked up by this instance. The defaults "en"/"es" must stay
     * matched with the name defaults "English"/"Spanish" in onCreateView.
     */
    public LearnLanguageFragment() {
        Prefs prefs = PrefsHolder.prefs;
        this.languageList = new ArrayList<>();
        this.savedLanguages = new ArrayList();
        this.sourceLangCode = Prefs.getString("Src_Lang_code", "en");
        this.targetLangCode = Prefs.getString("Tar_Lang_code", "es");
    }

    public final LearnLanguageBinding getBinding() {
        return (LearnLanguageBinding) this.binding.getValue();
    }

    public NavHandle navController;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        KotlinIntrinsics.checkParameter(layoutInflater, "inflater");
        // Also set again in onViewCreated. Either call alone leaves it set before any listener
        // runs.
        this.navController = NavExtensions.navigationOf(this);
        Prefs prefs = PrefsHolder.prefs;
        // Unlike the dashboard, there is no API level check here. Non-subscribers get the native
        // ad on every version.
        if (!Prefs.getBoolean("is_subscribed", false)) {
            AdLoader adLoader = AdLoaderHolder.instance;
            HostActivity requireActivity = requireActivity();
            KotlinIntrinsics.checkExpression(requireActivity, "requireActivity(...)");
            FrameLayout root = (FrameLayout) getBinding().nativeAdView.root;
            KotlinIntrinsics.checkExpression(root, "getRoot(...)");
            AdLoader.loadNative(requireActivity, root, "Learn_Lang", false, this, null, 40);
        } else {
            ((FrameLayout) getBinding().nativeAdView.root).setVisibility(8);
        }
        getBinding().sourceLanguageName.setText(Prefs.getString("Src_Lang_name", "English"));
        getBinding().targetLanguageName.setText(Prefs.getString("Tar_Lang_name", "Spanish"));
        Analytics.logScreen("LearnLang");
        LinearLayout root2 = getBinding().root;
        KotlinIntrinsics.checkExpression(root2, "getRoot(...)");
        return root2;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-enabled on every resume, whatever state the button was left in.
        getBinding().startButton.setEnabled(true);
        HostActivity requireActivity = requireActivity();
        KotlinIntrinsics.checkExpression(requireActivity, "requireActivity(...)");
        String string = getResources().getString(R.string.learn_language);
        KotlinIntrinsics.checkExpression(string, "getString(...)");
        ActivityUtils.setScreenTitle(requireActivity, string);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        KotlinIntrinsics.checkParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.navController = NavExtensions.navigationOf(this);
        HostActivity viewedActivity = requireActivity();
        KotlinIntrinsics.checkExpression(viewedActivity, "requireActivity(...)");
        Analytics.logActivityEvent(viewedActivity, "LL_Viewed");
        getBinding().inputView.setOnFocusChangeListener(new LearnFocusListener(this, 0));
        getBinding().swapButton.setOnClickListener(new LearnClickListener(this, 0));
        Context requireContext = requireContext();
        KotlinIntrinsics.checkExpression(requireContext, "requireContext(...)");
        ArrayList candidates = new ArrayList<>();
        ArrayList matched = new ArrayList<>();
        // This block always ends in the catch below
        try {
            CastCheck.check(new Gson().fromJson(ActivityUtils.readAsset(requireContext, "languages_list.json"), LanguagesResponse.class));
            LanguageStore languageSource = LanguageSource.store;
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            ArrayList filtered = new ArrayList<>();
            Iterator it = candidates.iterator();
            if (it.hasNext()) {
                CastCheck.check(it.next());
                throw null;
            }
            matched.addAll(filtered);
            if (matched.size() > 1) {
                ListSorting.sortList(matched, new SortComparator(2));
            }
            for (Object next : matched) {
                CastCheck.check(next);
                try {
                    throw null;
                } catch (Exception e3) {
                    Log.i("MyList", "getAllLanguages: " + e3.getMessage());
                }
            }
            HostActivity requireActivity = requireActivity();
            KotlinIntrinsics.checkExpression(requireActivity, "requireActivity(...)");
            ArrayList saved = ActivityUtils.savedLanguages(requireActivity);
            this.savedLanguages = saved;
            // languageList is final and only ever appended to here, never cleared.
            this.languageList.addAll(saved);
            getBinding().sourceButton.setOnClickListener(new LearnClickListener(this, 1));
            getBinding().targetButton.setOnClickListener(new LearnClickListener(this, 2));
            getBinding().startButton.setOnClickListener(new LearnClickListener(this, 3));
            HostActivity requireActivity2 = requireActivity();
            FragmentCallback callback = new FragmentCallback(this, 8);
            HashMap watchers = GlobalLayoutWatcher.watchers;
            // Detach any watcher already registered for this callback before adding a new one
            if (watchers.containsKey(callback)) {
                GlobalLayoutWatcher previous = (GlobalLayoutWatcher) watchers.get(callback);
                // The old watcher's callback is cleared before its listener is removed, so a
                // layout pass already queued cannot reach the stale callback.
                previous.callback = null;
                previous.watchedView.getViewTreeObserver().removeOnGlobalLayoutListener(previous);
                watchers.remove(callback);
            }
            // This is a static map keyed by the callback object. A later registration can only
            // find this entry if the new key is equal to this one.
            watchers.put(callback, new GlobalLayoutWatcher(requireActivity2, callback));
        }
    }
}
