/*
 * First screen of the app. onCreateView marks the splash as visible and, only when the on/off
 * setting is "on", reads whether this is the first open from stored preferences. It then registers
 * itself in a static holder, starts an ad placement, logs the view and returns the root of a
 * lazily built binding. Another object holding the fragment later calls navigateToAppLanguage.
 * That method preloads five ad types and moves to the app-language screen, but only while the view
 * exists, the fragment is added and the current destination is still the splash.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.FragmentLazyInitializer;

import analytics.AnalyticsLogger;

import args.PreferenceEntry;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

import androidx.fragment.app.Fragment;

import bindings.SplashBinding;

import ads.AdController;
import ads.AdUnitIds;
import ads.AppState;
import ads.NavigationHolder;

import androidx.navigation.fragment.NavHostFragment;

import interfaces.SplashNavigator;

import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

import kotlin.Lazy;
import kotlin.LazyKt;

import preference.PreferenceStore;

public final class Splash extends Fragment implements SplashNavigator {

    public NavController navController;

    /**
     * Built on the first getValue call, which happens in onCreateView.
     */
    public final Lazy splashBinding;

    public Splash() {
        FragmentLazyInitializer bindingInitializer = new FragmentLazyInitializer(this, 10);
        splashBinding = LazyKt.lazy(bindingInitializer);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        navController = NavHostFragment.findNavController(this);

        AppState.splashVisible = true;

        if ("on".equals(AppState.settings.onOffPref.value())) {
            PreferenceStore preferenceStore = PreferenceEntry.getDefaultPreference();
            // A stored value that is not a Boolean throws ClassCastException; it is logged and
            // treated as a first open.
            try {
                AppState.isFirstOpen = preferenceStore.sharedPreferences.getBoolean("IS_FIRST_OPEN", true);
            } catch (ClassCastException e) {
                Log.e("PowerPreference", "The value of {IS_FIRST_OPEN} key is not a Boolean.", e);
                AppState.isFirstOpen = true;
            }
        } else {
            // With the setting off, the app is never treated as a first open.
            AppState.isFirstOpen = false;
        }

        NavigationHolder.splashFragment = this;

        AppState.tracker.showAdPlacement(requireActivity(), "A");


        AnalyticsLogger.logEvent("Splash_View");
        AnalyticsLogger.logScreenView("Splash_Screen");
        // Incremented each time this view is created.
        AppState.launchCount++;

        return ((SplashBinding) splashBinding.getValue()).root;

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = NavHostFragment.findNavController(this);
    }

    public void navigateToAppLanguage() {
        if (getView() != null) {
            NavDestination destination = navController.getCurrentDestination();
            // Navigating only from the splash destination stops a second call from firing the
            // action after the screen has already left the splash, where the action would not
            // resolve.
            if (destination != null &&
            destination.getId() == R.id.splash && isAdded()) {

                Context context = requireContext();
                AdController.preloadInterstitialAd(context, AdUnitIds.interstitialAdUnit);
                AdController.preloadNativeAd(context, AdUnitIds.nativeAdUnit);
                AdController.preloadBannerAd(context, AdUnitIds.bannerAdUnit);
                AdController.preloadRewardedAd(context, AdUnitIds.rewardedAdUnit);
                AdController.preloadAppOpenAd(context, AdUnitIds.appOpenAdUnit);

                navController.navigate(R.id.action_splash_to_appLanguage, null);
            }
        } else {
            Log.e("NAvControollerSplash", "View is null");
        }
    }
}
