/*
 * Builds the exit screen. onCreateView looks up all nine child views in fragment_exit and builds
 * the binding. It then wires the exit and try-now buttons, hides the activity's top action bar,
 * loads a banner into the native ad container and returns the root. Every use of the binding
 * inside the method checks it for null first. onResume only writes a log line.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

import ads.AdHolder;
import ads.AdManager;

import analytics.Analytics;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import databinding.FragmentExitBinding;

import handlers.ExitActionListener;

import placements.AdPlacements;

import androidx.viewbinding.ViewBindings;

public final class ExitFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned once in onCreateView, right after every child view has been found; reading it
     * before that throws an uninitialized-property exception.
     */
    public FragmentExitBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = getLayoutInflater().inflate(R.layout.fragment_exit, viewGroup, false);
        // i tracks the ID being looked up, so the exception at the end names the first view
        // missing from the layout; all nine views must exist.
        int i = R.id.clabove;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(viewInflate, R.id.clabove);
        if (constraintLayout != null) {
            i = R.id.clbelow;
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(viewInflate, R.id.clbelow);
            if (constraintLayout2 != null) {
                i = R.id.descexit;
                TextView textView = ViewBindings.findChildViewById(viewInflate, R.id.descexit);
                if (textView != null) {
                    i = R.id.exitbtn;
                    TextView textView2 = ViewBindings.findChildViewById(viewInflate, R.id.exitbtn);
                    if (textView2 != null) {
                        i = R.id.imgexit;
                        ImageView imageView = ViewBindings.findChildViewById(viewInflate, R.id.imgexit);
                        if (imageView != null) {
                            i = R.id.llbtn;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(viewInflate, R.id.llbtn);
                            if (linearLayout != null) {
                                i = R.id.nativeAdContainerexit;
                                FrameLayout frameLayout = ViewBindings.findChildViewById(viewInflate, R.id.nativeAdContainerexit);
                                if (frameLayout != null) {
                                    i = R.id.titleexit;
                                    TextView textView3 = ViewBindings.findChildViewById(viewInflate, R.id.titleexit);
                                    if (textView3 != null) {
                                        i = R.id.trynow;
                                        TextView textView4 = ViewBindings.findChildViewById(viewInflate, R.id.trynow);
                                        if (textView4 != null) {
                                            this.binding = new FragmentExitBinding((ConstraintLayout) viewInflate, constraintLayout, constraintLayout2, textView, textView2, imageView, linearLayout, frameLayout, textView3, textView4);
                                            Analytics.logScreen("Exit");
                                            // Logged under the nativeadtracking tag, as onResume
                                            // also does, so view creation and each resume can be
                                            // matched in the log.
                                            Log.d("nativeadtracking", "onCreateView:exitoncreatr");
                                            FragmentExitBinding fragmentExitBinding = this.binding;
                                            if (fragmentExitBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((TextView) fragmentExitBinding.exitbtn).setOnClickListener(new ExitActionListener(this, 0));
                                            FragmentExitBinding fragmentExitBinding2 = this.binding;
                                            if (fragmentExitBinding2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((TextView) fragmentExitBinding2.trynow).setOnClickListener(new ExitActionListener(this, 1));
                                            // Nothing in this class makes the bar visible again.
                                            requireActivity().findViewById(R.id.top_actionbar).setVisibility(View.GONE);
                                            AdManager adManager = AdHolder.adManager;
                                            Context contextRequireContext = requireContext();
                                            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                                            FragmentExitBinding fragmentExitBinding3 = this.binding;
                                            if (fragmentExitBinding3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            FrameLayout nativeAdContainerexit = (FrameLayout) fragmentExitBinding3.nativeAdContainerexit;
                                            Intrinsics.checkNotNullExpressionValue(nativeAdContainerexit, "nativeAdContainerexit");
                                            // Runs on every view creation, whatever the
                                            // subscription flag, using the name ExitDialog and the
                                            // EXIT placement.
                                            AdManager.loadBanner(contextRequireContext, nativeAdContainerexit, "ExitDialog", false, this, AdPlacements.EXIT, 8);
                                            FragmentExitBinding fragmentExitBinding4 = this.binding;
                                            if (fragmentExitBinding4 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            // The inflated layout is its own root, so the view
                                            // returned is the one inflated at the start.
                                            return (ConstraintLayout) fragmentExitBinding4.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null; the message carries that ID's full resource
        // name, for example one ending in id/trynow when that view is absent.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only logs; nothing on screen is refreshed on resume.
        Log.d("nativeadtracking", "onCreateView:resume");
    }
}
