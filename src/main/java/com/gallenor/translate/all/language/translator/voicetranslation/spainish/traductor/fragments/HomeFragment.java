/*
 * Builds the home dashboard. onAttach registers four activity-result launchers: two content
 * pickers and two permission requests, each answered by HomeResultCallback with its own tag from 0
 * to 3. It also uses AppState.visitCount to decide whether the dashboard action runs now.
 * onCreateView looks up every required child view and wraps them in a HomeContentBinding inside a
 * ViewBindingHolder. Below API 33 it then loads or hides the native and banner ads by the stored
 * "is_subscribed" flag, asks for notification permission unless the dashboard action ran, and
 * wires the six cards and the activity's back button. onResume resets the activity's shared
 * toolbar each time, and onPause pauses the banner container, so both need the binding that
 * onCreateView sets.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.FragmentLazyInitializer;

import com.app.text_extract_ai.view_model.ExtractionDataViewModel;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

import d4.Analytics;
import d4.ViewModelInitializers;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import f9.DashboardAdState;

import h.AdWrapper;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import i5.ActivityClickListener;

import j5.HomeContentBinding;

import java.util.HashMap;

import jd.ActionRunner;
import jd.AdLoader;
import jd.AdLoaderHolder;
import jd.AppState;

import l5.BannerCallback;
import l5.FunctionObserver;
import l5.HomeAction;
import l5.HomeClickListener;
import l5.HomeResultCallback;

import o4.Prefs;

import p5.PrefsHolder;

import pd.EventLogger;

import q1.NavCallbacks;
import androidx.navigation.NavController;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.viewbinding.ViewBindings;
import w2.ViewBindingHolder;

import kotlin.jvm.internal.Intrinsics;

public final class HomeFragment extends Fragment implements EventLogger {
    public static final int INITIAL_VALUE = 0;
    /**
     * Set only in onCreateView. Every later read checks it and throws
     * UninitializedPropertyAccessException naming "_binding" if it is still null.
     */
    public ViewBindingHolder binding;
    /**
     * Assigned in onAttach. This field holds a RequestPermission launcher (callback tag 1), not a
     * capture contract, and the permission name is given when it is launched.
     */
    public ActivityResultLauncher cameraLauncher;
    public ActivityResultLauncher documentPickerLauncher;
    public ActivityResultLauncher imagePickerLauncher;
    /**
     * Created on the first getValue call, which onCreateView makes when it asks for history and
     * favourites.
     */
    public final Lazy extractionViewModel = LazyKt.lazy(ViewModelInitializers.EXTRACTION_VIEW_MODEL);
    public ActivityResultLauncher notificationPermissionLauncher;
    /**
     * Resolved only when getNavController is first called, not when the fragment is built.
     */
    public final Lazy navController = LazyKt.lazy(new FragmentLazyInitializer(this, 7));
    /**
     * Both this map and ttsBundle get the key "utteranceId" set to "vtabc" in onCreateView, so
     * both carry one id.
     */
    public final HashMap params = new HashMap();
    public final Bundle ttsBundle = new Bundle();

    @Override
    public final void logEvent(String key) {
        // Every key is forwarded to Analytics except the two splash native-ad keys, which are
        // dropped. The fragment passes itself to the AdLoader load calls in onCreateView.
        Intrinsics.checkNotNullParameter(key, "key");
        if (!Intrinsics.areEqual(key, "Splash_Native_Impression") && !Intrinsics.areEqual(key, "Splash_Native_Click")) {
            Analytics.logEvent(key);
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // AndroidX only allows registerForActivityResult before the fragment is created, and
        // onAttach meets that. The tags 0–3 let HomeResultCallback tell the four results apart.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.GetContent(), new HomeResultCallback(this, 0));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.imagePickerLauncher = registerForActivityResult;
        ActivityResultLauncher registerForActivityResult2 = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new HomeResultCallback(this, 1));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult2, "registerForActivityResult(...)");
        this.cameraLauncher = registerForActivityResult2;
        ActivityResultLauncher registerForActivityResult3 = registerForActivityResult(new ActivityResultContracts.GetContent(), new HomeResultCallback(this, 2));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult3, "registerForActivityResult(...)");
        this.documentPickerLauncher = registerForActivityResult3;
        // Launched in onCreateView with POST_NOTIFICATIONS unless the dashboard action ran in this
        // attach.
        ActivityResultLauncher registerForActivityResult4 = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new HomeResultCallback(this, 3));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult4, "registerForActivityResult(...)");
        this.notificationPermissionLauncher = registerForActivityResult4;
        // Cleared on every attach, so the notification prompt runs by default. Only the branch
        // below sets the flag back to true.
        DashboardAdState.actionShown = false;
        // From the third visit on, run the dashboard action and skip the notification prompt
        if (AppState.visitCount >= 3) {
            DashboardAdState.actionShown = true;
            // The counter restarts at 1, not 0. For example, visitCount 3 runs the action and
            // becomes 1, and it must reach 3 again before this branch repeats.
            AppState.visitCount = 1;
            ActionRunner analytics = AppState.actionRunner;
            FragmentActivity requireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
            // Hands the activity, the screen name "DashBoard" and NavCallbacks.afterDashboard to
            // ActionRunner.
            ActionRunner.runForScreen(requireActivity, "DashBoard", NavCallbacks.afterDashboard);
        }
    }

    /**
     * Returns whatever navController holds, cast to NavController. The cast fails at runtime if
     * the holder yields another type.
     */
    public static final NavController getNavController(HomeFragment homeFragment) {
        return (NavController) homeFragment.navController.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        AppState.resumeFlag = false;
        Analytics.logScreen("DashBoard");
        // Uses the fragment's own inflater rather than the parameter. attachToRoot is false
        // because the fragment manager attaches the returned view itself.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_home, viewGroup, false);
        // i, and i2 inside content, hold the id of the view being looked up, so that a failed
        // lookup can name it in the exception at the end.
        int i = R.id.content;
        View contentView = ViewBindings.findChildViewById(inflate, R.id.content);
        // Each lookup nests inside the success of the one before it. The first null falls through
        // to the throw with that view's id recorded.
        if (contentView != null) {
            int i2 = R.id.banner_container_collapsable;
            FrameLayout frameLayout = ViewBindings.findChildViewById(contentView, R.id.banner_container_collapsable);
            if (frameLayout != null) {
                i2 = R.id.cardCameraTranslator;
                CardView cardView = ViewBindings.findChildViewById(contentView, R.id.cardCameraTranslator);
                if (cardView != null) {
                    i2 = R.id.cardLearnlanguage;
                    CardView cardView2 = ViewBindings.findChildViewById(contentView, R.id.cardLearnlanguage);
                    if (cardView2 != null) {
                        i2 = R.id.cardTexttranslation;
                        CardView cardView3 = ViewBindings.findChildViewById(contentView, R.id.cardTexttranslation);
                        if (cardView3 != null) {
                            i2 = R.id.cardVoiceconversation;
                            CardView cardView4 = ViewBindings.findChildViewById(contentView, R.id.cardVoiceconversation);
                            if (cardView4 != null) {
                                i2 = R.id.cardhistory;
                                CardView cardView5 = ViewBindings.findChildViewById(contentView, R.id.cardhistory);
                                if (cardView5 != null) {
                                    i2 = R.id.cardtonguetwister;
                                    CardView cardView6 = ViewBindings.findChildViewById(contentView, R.id.cardtonguetwister);
                                    if (cardView6 != null) {
                                        i2 = R.id.native_ad_view;
                                        View nativeAd = ViewBindings.findChildViewById(contentView, R.id.native_ad_view);
                                        if (nativeAd != null) {
                                            // The native-ad placeholder must be a FrameLayout, or
                                            // this cast throws ClassCastException.
                                            AdWrapper adWrapper = new AdWrapper((FrameLayout) nativeAd, 20);
                                            ScrollView scrollView = ViewBindings.findChildViewById(contentView, R.id.scrollView2);
                                            if (scrollView != null) {
                                                HomeContentBinding contentBinding = new HomeContentBinding((ConstraintLayout) contentView, frameLayout, cardView, cardView2, cardView3, cardView4, cardView5, cardView6, adWrapper, scrollView);
                                                // The inflated root must be a RelativeLayout. Later
                                                // code reads the content back through holder.content
                                                // and casts it to HomeContentBinding.
                                                this.binding = new ViewBindingHolder(11, (RelativeLayout) inflate, contentBinding);
                                                AppState.resumeFlag = false;
                                                this.params.put("utteranceId", "vtabc");
                                                this.ttsBundle.putString("utteranceId", "vtabc");
                                                Log.d("AdLoaded", "initViews: ");
                                                // This call replaces every existing system UI flag
                                                // with one value. onResume instead ORs the
                                                // light-status-bar flag into whatever is already
                                                // set.
                                                if (Build.VERSION.SDK_INT >= 23) {
                                                    View decorView = requireActivity().getWindow().getDecorView();
                                                    Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                                                    decorView.setSystemUiVisibility(8192);
                                                }
                                                // Ads are handled only below API 33. On newer
                                                // devices neither container is loaded or hidden
                                                // here, so both keep their layout visibility.
                                                if (Build.VERSION.SDK_INT < 33) {
                                                    Prefs prefs = PrefsHolder.prefs;
                                                    // Subscribers get the native container hidden.
                                                    // Everyone else gets a native ad for placement
                                                    // "Dashboard" loaded into that container.
                                                    if (!Prefs.getBoolean("is_subscribed", false)) {
                                                        AdLoader adLoader = AdLoaderHolder.instance;
                                                        FragmentActivity requireActivity = requireActivity();
                                                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                                                        ViewBindingHolder holder = this.binding;
                                                        if (holder == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                            throw null;
                                                        }
                                                        FrameLayout root = (FrameLayout) ((AdWrapper) ((HomeContentBinding) holder.content).nativeAdView).root;
                                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                        AdLoader.loadNative(requireActivity, root, "Dashboard", false, this, null, 40);
                                                    } else {
                                                        ViewBindingHolder holder2 = this.binding;
                                                        if (holder2 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                            throw null;
                                                        }
                                                        ((FrameLayout) ((AdWrapper) ((HomeContentBinding) holder2.content).nativeAdView).root).setVisibility(View.GONE);
                                                    }
                                                    // The stored flag is read again for the banner, so
                                                    // the native and banner choices always agree unless
                                                    // the preference changes in between.
                                                    if (!Prefs.getBoolean("is_subscribed", false)) {
                                                        AdLoader adLoader2 = AdLoaderHolder.instance;
                                                        FragmentActivity requireActivity2 = requireActivity();
                                                        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                                                        ViewBindingHolder holder3 = this.binding;
                                                        if (holder3 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                            throw null;
                                                        }
                                                        FrameLayout frameLayout2 = (FrameLayout) ((HomeContentBinding) holder3.content).bannerContainerCollapsable;
                                                        Intrinsics.checkNotNullExpressionValue(frameLayout2, "bannerContainerCollapsable");
                                                        // The banner goes into bannerContainerCollapsable at
                                                        // position "bottom". onPause later pauses this same
                                                        // container.
                                                        AdLoader.loadBanner(requireActivity2, frameLayout2, "Dashboard", "bottom", this, BannerCallback.INSTANCE);
                                                    } else {
                                                        ViewBindingHolder holder4 = this.binding;
                                                        if (holder4 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                            throw null;
                                                        }
                                                        ((HomeContentBinding) holder4.content).bannerContainerCollapsable.setVisibility(View.GONE);
                                                    }
                                                }
                                                // For example, visitCount 2 leaves actionShown false
                                                // and the permission prompt runs. visitCount 3 runs
                                                // the dashboard action in onAttach and skips the
                                                // prompt.
                                                if (!DashboardAdState.actionShown) {
                                                    ActivityResultLauncher launcher = this.notificationPermissionLauncher;
                                                    if (launcher == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("notificationPermissionLauncher");
                                                        throw null;
                                                    }
                                                    launcher.launch("android.permission.POST_NOTIFICATIONS");
                                                }
                                                // Each card step re-reads binding. It was assigned
                                                // above, so only the non-null path runs here.
                                                ViewBindingHolder holder5 = this.binding;
                                                if (holder5 != null) {
                                                    CardView cardView7 = (CardView) ((HomeContentBinding) holder5.content).cardCameraTranslator;
                                                    Intrinsics.checkNotNullExpressionValue(cardView7, "cardCameraTranslator");
                                                    FragmentActivity requireActivity3 = requireActivity();
                                                    Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity(...)");
                                                    // Only the camera card wraps its action (HomeAction
                                                    // tag 1) in an ActivityClickListener with the
                                                    // activity. The other cards use HomeClickListener
                                                    // with tags 3 to 7.
                                                    cardView7.setOnClickListener(new ActivityClickListener(4, new HomeAction(this, 1), requireActivity3));
                                                    ViewBindingHolder holder6 = this.binding;
                                                    if (holder6 != null) {
                                                        ((CardView) ((HomeContentBinding) holder6.content).secondCard).setOnClickListener(new HomeClickListener(this, 3));
                                                        ViewBindingHolder holder7 = this.binding;
                                                        if (holder7 != null) {
                                                            ((CardView) ((HomeContentBinding) holder7.content).thirdCard).setOnClickListener(new HomeClickListener(this, 4));
                                                            ViewBindingHolder holder8 = this.binding;
                                                            if (holder8 != null) {
                                                                ((CardView) ((HomeContentBinding) holder8.content).fourthCard).setOnClickListener(new HomeClickListener(this, 5));
                                                                ViewBindingHolder holder9 = this.binding;
                                                                if (holder9 != null) {
                                                                    ((CardView) ((HomeContentBinding) holder9.content).fifthCard).setOnClickListener(new HomeClickListener(this, 6));
                                                                    ViewBindingHolder holder10 = this.binding;
                                                                    if (holder10 != null) {
                                                                        ((CardView) ((HomeContentBinding) holder10.content).sixthCard).setOnClickListener(new HomeClickListener(this, 7));
                                                                        // The keyboard stays closed when the dashboard
                                                                        // opens.
                                                                        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                                                        ((ExtractionDataViewModel) this.extractionViewModel.getValue()).getHistory();
                                                                        ((ExtractionDataViewModel) this.extractionViewModel.getValue()).getFav();
                                                                        // Bound to the view lifecycle owner, so the observer
                                                                        // goes away when this view is destroyed. A recreated
                                                                        // view adds a fresh observer.
                                                                        AppState.updates.observe(getViewLifecycleOwner(), new FunctionObserver(0, new HomeAction(this, 9)));
                                                                        ((ImageButton) requireActivity().findViewById(R.id.back)).setOnClickListener(new HomeClickListener(this, 0));
                                                                        ViewBindingHolder holder11 = this.binding;
                                                                        if (holder11 != null) {
                                                                            // The returned view is the same RelativeLayout the
                                                                            // holder keeps as its root.
                                                                            RelativeLayout relativeLayout = (RelativeLayout) holder11.root;
                                                                            Intrinsics.checkNotNullExpressionValue(relativeLayout, "getRoot(...)");
                                                                            return relativeLayout;
                                                                        }
                                                                        // Each throw here pairs with one binding null check
                                                                        // above, from the innermost outward.
                                                                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                throw null;
                                            }
                                            // Reached only when scrollView2 is missing. Its id is
                                            // recorded here, after the failed lookup, so the
                                            // message still names it.
                                            i2 = R.id.scrollView2;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Copies the failing inner id out, so the throw below reports it.
            i = i2;
        }
        // For example, if cardhistory is absent, i2 was last set to R.id.cardhistory and copied
        // into i, so the message shows that resource name. If content itself is missing, i keeps
        // R.id.content.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Runs on every pause whether or not a banner was loaded into the container, and throws if
        // onCreateView never set the binding.
        AdLoader adLoader = AdLoaderHolder.instance;
        ViewBindingHolder holder = this.binding;
        if (holder != null) {
            FrameLayout frameLayout = (FrameLayout) ((HomeContentBinding) holder.content).bannerContainerCollapsable;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "bannerContainerCollapsable");
            AdLoader.pauseBanner(frameLayout);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("_binding");
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // These toolbar views belong to the activity and other screens change them too, so the
        // dashboard sets them again on every resume.
        requireActivity().findViewById(R.id.top_actionbar).setVisibility(View.VISIBLE);
        ((TextView) requireActivity().findViewById(R.id.top_bar_title)).setText(getResources().getString(R.string.photo_translator_app));
        // The menu view is cast to ImageView; a different view type under this id would throw
        // ClassCastException.
        ImageView menuButton = requireActivity().findViewById(R.id.menu);
        ((LinearLayout) requireActivity().findViewById(R.id.exitbtn_nav)).setOnClickListener(new HomeClickListener(this, 1));
        ((LinearLayout) requireActivity().findViewById(R.id.favbtn_nav)).setOnClickListener(new HomeClickListener(this, 8));
        menuButton.setVisibility(View.VISIBLE);
        requireActivity().findViewById(R.id.back).setVisibility(View.GONE);
        requireActivity().findViewById(R.id.sound_setting_main).setVisibility(View.GONE);
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary));
        menuButton.setOnClickListener(new HomeClickListener(this, 2));
        // Here the flag is ORed in, so other system UI flags stay set, unlike the overwrite in
        // onCreateView.
        if (Build.VERSION.SDK_INT >= 23) {
            View decorView = requireActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Prefs prefs = PrefsHolder.prefs;
        // The premium icon is shown only when the stored subscription flag is false, and it is
        // read on every resume.
        if (!Prefs.getBoolean("is_subscribed", false)) {
            requireActivity().findViewById(R.id.img_premium).setVisibility(View.VISIBLE);
        } else {
            requireActivity().findViewById(R.id.img_premium).setVisibility(View.GONE);
        }
    }

    public final void openOcrScanner() {
        ActionRunner analytics = AppState.actionRunner;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // Sends the OCR request through ActionRunner with event "OCR_Click"; the work itself is
        // HomeAction tag 10, which is given this fragment.
        ActionRunner.runForEvent(requireActivity, "OCR_Click", new HomeAction(this, 10));
    }
}
