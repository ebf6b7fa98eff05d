/*
 * Screen for choosing a language from a two-column grid. onCreateView inflates the layout and
 * binds four required child views, throwing if any is absent. onViewCreated adjusts the screen
 * when its "lang" argument equals "lang", and shows or hides a banner depending on subscription
 * state. It then fills the adapter from LanguageList. setLocale is a static helper that switches
 * the default Locale and the activity's resource configuration to a language code.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

import d4.AnalyticsHelper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import i1.FragmentAppLanguageBinding;

import i5.ClickHandler;
import i5.LanguageAdapter;

import java.util.ArrayList;
import java.util.Locale;

import jd.AdManager;
import jd.AppState;

import l5.LanguageList;

import androidx.navigation.fragment.NavHostFragment;

import n2.LanguageSelectListener;

import o4.PrefManager;

import q.InsetsListener;

import androidx.navigation.NavController;

import androidx.core.view.ViewCompat;

import androidx.viewbinding.ViewBindings;

public final class AppLanguage extends Fragment {
    public NavController navController;
    public LanguageAdapter languageAdapter;
    public String screenSource;
    /**
     * Set in onCreateView and read in onViewCreated, so it is non-null only once onCreateView has
     * returned.
     */
    public FragmentAppLanguageBinding binding;
    public AppLanguage() {
        this.screenSource = "";
    }

    public static void setLocale(@NonNull FragmentActivity activity, @Nullable String languageCode) {
        // A null code falls back to "en".
        Locale locale = new Locale(languageCode == null ? "en" : languageCode);
        // This changes the process-wide default locale as well as the activity's resources, so
        // locale-dependent formatting elsewhere follows it too.
        Locale.setDefault(locale);

        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();

        config.setLocale(locale);
        // The resources are updated in place; text already set on views keeps its old language
        // until it is loaded again.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Looked up again in onViewCreated.
        this.navController = NavHostFragment.findNavController(this);
        AnalyticsHelper.logScreen("App_Language");
        // Each creation marks no ad as showing and counts one more screen in the shared AppState.
        AppState.isAdShowing = false;
        AppState.screenCount++;
        ConstraintLayout constraintLayout =
                (ConstraintLayout) getLayoutInflater().inflate(R.layout.fragment_app_language, container, false);

        // id tracks the child being looked up, so if one is missing the exception below names that
        // view.
        int id = R.id.llappbar;
        LinearLayout llAppBar = ViewBindings.findChildViewById(constraintLayout, id);
        if (llAppBar != null) {
            id = R.id.nativeAdContainerapp;
            FrameLayout nativeAdContainer = ViewBindings.findChildViewById(constraintLayout, id);

            if(nativeAdContainer != null) {
                id = R.id.rvlanguage;
                RecyclerView recyclerView = ViewBindings.findChildViewById(constraintLayout, id);
                if (recyclerView != null) {
                    id = R.id.tvnext;
                    TextView tvNext = ViewBindings.findChildViewById(constraintLayout, id);

                    if(tvNext != null) {
                        ConstraintLayout root = constraintLayout;
                        binding = new FragmentAppLanguageBinding(root, llAppBar, nativeAdContainer, recyclerView, tvNext, 0);
                        return constraintLayout;
                    }
                }
            }
        }

        // Reached only when one of the lookups returned null; getResourceName turns the id into
        // its resource name for the message.
        String missingId = constraintLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.navController = NavHostFragment.findNavController(this);
        Bundle bundle = this.getArguments();
        // String.valueOf turns a missing bundle or key into the string "null", so equals below
        // never runs on null.
        String lang=String.valueOf(bundle!=null?bundle.getString("lang"):null);
        // With this argument the screen hides the activity's top action bar and relabels the next
        // button as done.
        if (lang.equals("lang")) {
            this.requireActivity().findViewById(R.id.top_actionbar).setVisibility(View.GONE);
            ((TextView) this.binding.tvNext).setText(this.getString(R.string.done));
        }
        // The banner shows when the is_subscribed preference is false or absent; for subscribers
        // the container is hidden.
        if (!PrefManager.getBoolean("is_subscribed", false)) {
            FragmentActivity activity = this.requireActivity();
            FrameLayout nativeAdContainer = (FrameLayout) this.binding.nativeAdContainer;
            // The last argument is a bit mask of the parameters left at their defaults.
            AdManager.showBanner(activity, nativeAdContainer, "App_Language", false, this, null, 40);
        } else {
            this.binding.nativeAdContainer.setVisibility(View.GONE);
        }

        RecyclerView rvLanguage = (RecyclerView) this.binding.rvLanguage;
        ViewCompat.setOnApplyWindowInsetsListener(rvLanguage, new InsetsListener(11));

        Context context = this.requireContext();
        this.languageAdapter = new LanguageAdapter(context, new LanguageSelectListener(this, 3));
        RecyclerView recyclerView = (RecyclerView) this.binding.rvLanguage;
        recyclerView.setLayoutManager(new GridLayoutManager(this.requireContext(), 2));
        recyclerView.setAdapter(this.languageAdapter);

        ArrayList languages = LanguageList.languages;
        // Clearing before adding keeps a recreated view from duplicating entries, and the whole
        // list is then redrawn.
        this.languageAdapter.items.clear();
        this.languageAdapter.items.addAll(languages);
        this.languageAdapter.notifyDataSetChanged();
        ((TextView) this.binding.tvNext).setOnClickListener(new ClickHandler(this, 1));
    }

}
