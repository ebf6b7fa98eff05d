/*
 * Runs the onboarding walkthrough. onCreateView inflates the layout, finds every required view and
 * wraps them in one binding, marks onboarding as shown in preferences, and asks the shared ad
 * state to preload the options named by a remote setting. onViewCreated then either loads a native
 * ad or hides its container, depending on the subscription flag. It also fills the pager with
 * three slides, attaches the dots indicator, and registers a page callback, two click listeners
 * and a back callback, each given this fragment. navigateToNextFragment moves to home only while
 * onboarding is the current destination, and onViewCreated depends on onCreateView having set
 * binding first.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SixViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;


import androidx.activity.OnBackPressedDispatcher;

import kotlin.collections.CollectionsKt;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import fragmentsupport.OnboardingBackCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import onboarding.OnboardingAdapter;
import onboarding.OnboardingSlide;

import java.util.List;

import ads.AppState;
import ads.AppStateCompanion;
import ads.NativeAds;
import ads.NativeAdsCompanion;

import listeners.OnboardingClickListener;

import androidx.navigation.fragment.NavHostFragment;

import storage.ConfigStore;

import config.ConfigHolder;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import pagers.OnboardingPageCallback;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

/**
 * The callbacks and listeners created in onViewCreated each receive this instance, which is why
 * the state fields below are public.
 */
public final class OnBoardingScreen extends Fragment {

    /**
     * Set only in onCreateView, after every required view has been found. Each later use checks it
     * for null and throws an uninitialized-property exception, so nothing may read it before the
     * view is created.
     */
    public SixViewBinding binding;
    /**
     * Looked up from the enclosing NavHostFragment in both onCreateView and onViewCreated.
     * navigateToNextFragment throws if it is still null when called.
     */
    public NavController navController;
    /**
     * In the shown code this is read only for the log line in navigateToNextFragment.
     */
    public int currentPage;
    public static final int START_POSITION = 0;
    public boolean isAdShown;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        navController = NavHostFragment.findNavController(this);
        View inflate = inflater.inflate(R.layout.fragment_on_boarding_app, container, false);
        // i always holds the ID of the view currently being looked up, so the exception at the end
        // names the first missing one. For example, if next_btn is absent, i is R.id.next_btn and
        // the message ends with that resource's full name.
        int i = R.id.dotsIndicator;
        WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(inflate, R.id.dotsIndicator);
        if(dotsIndicator != null) {
            i = R.id.nativeAdContainer;
            FrameLayout nativeAdContainer = ViewBindings.findChildViewById(inflate, R.id.nativeAdContainer);
            if(nativeAdContainer != null) {
                i = R.id.next_btn;
                TextView nextBtn = ViewBindings.findChildViewById(inflate, R.id.next_btn);
                if(nextBtn != null) {
                    i = R.id.skip_btn;
                    TextView skipBtn = ViewBindings.findChildViewById(inflate, R.id.skip_btn);
                    if(skipBtn != null) {
                        i = R.id.sliderController;
                        RelativeLayout sliderController = ViewBindings.findChildViewById(inflate, R.id.sliderController);
                        if(sliderController != null) {
                            i = R.id.walkThroughViewPager;
                            ViewPager2 walkThroughViewPager = ViewBindings.findChildViewById(inflate, R.id.walkThroughViewPager);
                            if(walkThroughViewPager != null) {
                                // The argument order decides which binding field holds which view,
                                // and the later casts of d, e, f and j depend on that order.
                                binding = new SixViewBinding((ConstraintLayout)inflate, dotsIndicator, nativeAdContainer, nextBtn, skipBtn, sliderController, walkThroughViewPager);
                                Context context = this.requireContext();
                                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                                SharedPreferences sharedPreferences =
                                        context.getSharedPreferences("language_prefs", Context.MODE_PRIVATE);
                                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                                // The flag is written as soon as the view is created, not when the
                                // user finishes or skips the slides. apply() saves it
                                // asynchronously.
                                sharedPreferences.edit().putBoolean("onboarding_shown", true).apply();

                                // Request loads for the options configured under the special method key
                                AppStateCompanion instance = AppState.companion;
                                // Incremented every time this view is created, including
                                // recreations of the same fragment.
                                ++AppState.counter;

                                ConfigStore remoteConfig = ConfigHolder.store;
                                String specialMethodKey = "Special_Method_Request_VT";
                                // Falls back to "a,b,c" when the key has no value, and that case
                                // requests all three loads.
                                final String requestedSpecialMethod = ConfigStore.getString(specialMethodKey, "a,b,c");

                                // The value must match one of the four strings exactly, so "b,a"
                                // or "a, b" falls to the default branch and requests nothing. Each
                                // branch requests in the order written; for example, "a,c" asks
                                // for C and then A.
                                switch (requestedSpecialMethod) {
                                    case "a,b" -> {
                                        FragmentActivity requireActivity = this.requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                                        instance.requestLoad(requireActivity, "B");
                                        FragmentActivity requireActivity2 = this.requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                                        instance.requestLoad(requireActivity2, "A");
                                        Log.d("WTS_Special_Request", requestedSpecialMethod + " Requested to load");
                                    }
                                    case "a,c" -> {
                                        FragmentActivity requireActivity = this.requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                                        instance.requestLoad(requireActivity, "C");
                                        FragmentActivity requireActivity2 = this.requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                                        instance.requestLoad(requireActivity2, "A");
                                        Log.d("WTS_Special_Request", requestedSpecialMethod + " Requested to load");
                                    }
                                    case "a,b,c" -> {
                                        FragmentActivity requireActivity = this.requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                                        instance.requestLoad(requireActivity, "C");
                                        FragmentActivity requireActivity2 = this.requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                                        instance.requestLoad(requireActivity2, "B");
                                        FragmentActivity requireActivity3 = this.requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity(...)");
                                        instance.requestLoad(requireActivity3, "A");
                                        Log.d("WTS_Special_Request", requestedSpecialMethod + " Requested to load");
                                    }
                                    case "a" -> {
                                        FragmentActivity requireActivity = this.requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                                        instance.requestLoad(requireActivity, "A");
                                        Log.d("WTS_Special_Request", requestedSpecialMethod + " Requested to load");
                                    }
                                    default -> {
                                    }
                                }

                                // Logs the value read through the instance method, which is a
                                // separate read from the static getString call that drives the
                                // switch.
                                Log.d("Special", "onCreateView: ".concat(remoteConfig.getStringValue(specialMethodKey)));

                                SixViewBinding rootBinding = this.binding;
                                if(rootBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ConstraintLayout root = (ConstraintLayout) rootBinding.d;
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some findChildViewById returned null. getResourceName turns the
        // numeric ID into its full resource name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        navController = NavHostFragment.findNavController(this);

        ConfigStore config = ConfigHolder.store;
        // When the flag is true, no ad is requested and the container is removed from layout. An
        // unset flag defaults to false, so the ad is loaded.
        if(!ConfigStore.getBoolean("is_subscribed", false)) {
            NativeAdsCompanion nativeAds = NativeAds.companion;
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            SixViewBinding binding = this.binding;
            if(binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            FrameLayout nativeAdContainer = (FrameLayout) binding.f;
            Intrinsics.checkNotNullExpressionValue(nativeAdContainer, "nativeAdContainer");
            NativeAdsCompanion.loadNativeAd(activity, nativeAdContainer, "Onboarding_01", false, this, null, 40);
        }
        else {
            SixViewBinding binding = this.binding;
            if(binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ((FrameLayout) binding.f).setVisibility(View.GONE);
        }

        // Define onboarding slides
        List slides = CollectionsKt.listOf(new OnboardingSlide[]{
                new OnboardingSlide(
                        R.drawable.onboarding1,
                        this.getString(R.string.onboarding1Title),
                        this.getString(R.string.onboarding1Description)
                ),
                new OnboardingSlide(
                        R.drawable.ob_2,
                        this.getString(R.string.onboarding2Title),
                        this.getString(R.string.onboarding2Description)
                ),
                new OnboardingSlide(
                        R.drawable.ob_3,
                        this.getString(R.string.onboarding3Title),
                        this.getString(R.string.onboarding3Description)
                )
        });
        // The slides are built here each time the view is created, so getString always reads the
        // titles and descriptions for the current configuration.
        OnboardingAdapter adapter = new OnboardingAdapter(slides);
        SixViewBinding currentBinding = binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ViewPager2) currentBinding.j).setAdapter(adapter);
        currentBinding = binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WormDotsIndicator dotsIndicator = (WormDotsIndicator) currentBinding.e;
        ViewPager2 walkThroughViewPager = (ViewPager2) currentBinding.j;
        Intrinsics.checkNotNullExpressionValue(walkThroughViewPager, "walkThroughViewPager");
        dotsIndicator.getClass();
        dotsIndicator.attachTo(walkThroughViewPager);
        currentBinding = binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ViewPager2 viewPager2 = (ViewPager2) currentBinding.j;
        // The callback is registered on the pager.
        OnboardingPageCallback pageChangeCallback = new OnboardingPageCallback(this, 1);
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        currentBinding = binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((TextView) currentBinding.g).setOnClickListener(new OnboardingClickListener(this, 0));
        currentBinding = binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((TextView) currentBinding.h).setOnClickListener(new OnboardingClickListener(this, 1));
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Tying the callback to the view lifecycle removes it when the view is destroyed, so it
        // never outlives the view. A recreated view adds a fresh callback.
        dispatcher.addCallback(viewLifecycleOwner, new OnboardingBackCallback(this));
    }


    /**
     * Navigates home through the action that belongs to the onboarding destination. If navigation
     * has already happened, for instance after a second tap, the current destination is no longer
     * onBoarding_app and the call does nothing. This avoids trying an action the new destination
     * does not define.
     */
    public final void navigateToNextFragment() {
        Log.d("onboardingCalled", "navigateToNextFragment: " + currentPage);
        NavController controller = this.navController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        } else {
            NavDestination currentDestination = controller.getCurrentDestination();
            // Throws if the controller has no current destination, for example before its graph is
            // set.
            Intrinsics.checkNotNull(currentDestination);
            controller = this.navController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            } else {
                if (currentDestination.getId() == R.id.onBoarding_app) {
                    controller.navigate(R.id.action_onBoarding_app_to_home, null);
                }

            }
        }
    }
}
