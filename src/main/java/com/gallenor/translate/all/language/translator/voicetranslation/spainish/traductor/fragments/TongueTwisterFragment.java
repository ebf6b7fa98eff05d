/*
 * Builds a screen of five category cards (short, medium, long, favourite, top) and a native ad
 * slot. onCreateView inflates the layout, checks that each required child view exists and wraps
 * them in a binding. Unless the stored is_subscribed flag is true, it also asks AdLoader to fill
 * the ad slot. onViewCreated then gives each card a ClickListener, and onResume resets the host
 * activity's toolbar each time the screen comes back. The binding field is written in onCreateView
 * and read in onViewCreated, so it relies on the framework running view creation first.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

import analytics.Analytics;

import adview.AdWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ads.AdLoader;
import ads.AdManager;

import helpers.ClickListener;

import androidx.navigation.fragment.NavHostFragment;

import databinding.FragmentScannerBinding;

import utils.Prefs;
import utils.ToolbarUtils;

import androidx.navigation.NavController;

import settings.PrefsHolder;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

public final class TongueTwisterFragment extends Fragment {
    public static final int START_INDEX = 0;
    /**
     * Set once in onCreateView; every later reader checks it and throws
     * UninitializedPropertyAccessException if it was never assigned.
     */
    public FragmentScannerBinding binding;
    /**
     * Assigned twice from the same NavHostFragment lookup, once in onCreateView and again in
     * onViewCreated.
     */
    public NavController navController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The root of this layout must be a ScrollView, because it is cast to one both when the
        // binding is built and when it is returned.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_tongue_twister, container, false);
        // missingId always holds the ID being checked at that moment, so a null lookup falls
        // through to the final throw carrying that ID. For example, a layout without
        // center_guidline ends with a message naming center_guidline's resource.
        int missingId = R.id.bottom_guidline;
        Guideline bottomGuidline = ViewBindings.findChildViewById(inflate, R.id.bottom_guidline);
        if (bottomGuidline != null) {
            missingId = R.id.center_guidline;
            Guideline centerGuidline = ViewBindings.findChildViewById(inflate, R.id.center_guidline);
            if (centerGuidline != null) {
                missingId = R.id.fav_tt;
                CardView favTt = ViewBindings.findChildViewById(inflate, R.id.fav_tt);
                if (favTt != null) {
                    missingId = R.id.long_tt;
                    CardView longTt = ViewBindings.findChildViewById(inflate, R.id.long_tt);
                    if (longTt != null) {
                        missingId = R.id.medium_tt;
                        CardView mediumTt = ViewBindings.findChildViewById(inflate, R.id.medium_tt);
                        if (mediumTt != null) {
                            missingId = R.id.native_ad_view;
                            View nativeAdView = ViewBindings.findChildViewById(inflate, R.id.native_ad_view);
                            if (nativeAdView != null) {
                                // The ad slot must be a FrameLayout, or this cast throws
                                // ClassCastException.
                                AdWrapper adWrapper = new AdWrapper((FrameLayout) nativeAdView, 20);
                                missingId = R.id.short_tt;
                                CardView shortTt = ViewBindings.findChildViewById(inflate, R.id.short_tt);
                                if (shortTt != null) {
                                    missingId = R.id.top_tt;
                                    CardView topTt = ViewBindings.findChildViewById(inflate, R.id.top_tt);
                                    if (topTt != null) {
                                        this.binding = new FragmentScannerBinding((ScrollView) inflate, bottomGuidline, centerGuidline, favTt, longTt, mediumTt, adWrapper, shortTt, topTt, 3);
                                        // Logged on every view creation, so recreating the view
                                        // logs the screen again.
                                        Analytics.logScreen("TongueTwist");
                                        this.navController = NavHostFragment.findNavController(this);
                                        Prefs prefs = PrefsHolder.prefs;
                                        // Only users without the subscription flag get a native ad
                                        // request into the slot's root, with this fragment passed
                                        // to the loader. Subscribers get the slot set GONE, so it
                                        // takes no layout space.
                                        if (!Prefs.getBoolean("is_subscribed", false)) {
                                            AdLoader adLoader = AdManager.adLoader;
                                            FragmentActivity activity = requireActivity();
                                            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                                            FragmentScannerBinding fragmentScannerBinding = this.binding;
                                            if (fragmentScannerBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                throw null;
                                            }
                                            FrameLayout root = (FrameLayout) ((AdWrapper) fragmentScannerBinding.adWrapper).root;
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            AdLoader.loadNativeAd(activity, root, "Tongue_Twist", false, this, null, 40);
                                        } else {
                                            FragmentScannerBinding fragmentScannerBinding2 = this.binding;
                                            if (fragmentScannerBinding2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                throw null;
                                            }
                                            ((AdWrapper) fragmentScannerBinding2.adWrapper).root.setVisibility(View.GONE);
                                        }
                                        FragmentScannerBinding fragmentScannerBinding3 = this.binding;
                                        if (fragmentScannerBinding3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                            throw null;
                                        }
                                        ScrollView root2 = (ScrollView) fragmentScannerBinding3.root;
                                        Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
                                        return root2;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; getResourceName turns the
        // remembered ID into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Runs on every resume, so returning from another screen restores this screen's toolbar:
     * premium icon GONE, sound settings VISIBLE, and the category title.
     */
    @Override
    public void onResume() {
        super.onResume();
        requireActivity().findViewById(R.id.img_premium).setVisibility(View.GONE);
        requireActivity().findViewById(R.id.sound_setting_main).setVisibility(View.VISIBLE);
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        String string = getResources().getString(R.string.tongue_twister);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        ToolbarUtils.setTitle(activity, string);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.navController = NavHostFragment.findNavController(this);
        // binding was filled by onCreateView, which the framework runs before this method, so
        // these checks pass in the normal lifecycle.
        FragmentScannerBinding fragmentScannerBinding = this.binding;
        if (fragmentScannerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        ((CardView) fragmentScannerBinding.shortTt).setOnClickListener(new ClickListener(this, 0));
        FragmentScannerBinding fragmentScannerBinding2 = this.binding;
        if (fragmentScannerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        ((CardView) fragmentScannerBinding2.mediumTt).setOnClickListener(new ClickListener(this, 1));
        FragmentScannerBinding fragmentScannerBinding3 = this.binding;
        if (fragmentScannerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        ((CardView) fragmentScannerBinding3.longTt).setOnClickListener(new ClickListener(this, 2));
        FragmentScannerBinding fragmentScannerBinding4 = this.binding;
        if (fragmentScannerBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        ((CardView) fragmentScannerBinding4.favTt).setOnClickListener(new ClickListener(this, 3));
        FragmentScannerBinding fragmentScannerBinding5 = this.binding;
        if (fragmentScannerBinding5 != null) {
            ((CardView) fragmentScannerBinding5.topTt).setOnClickListener(new ClickListener(this, 4));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
    }
}
