/*
 * Shows the device's images in a three-column grid once read access is granted. The constructor
 * registers the permission launcher, and onCreateView binds the views and either sets up or hides
 * the banner. Each onResume runs checkPermission, which loads the images, shows a rationale dialog
 * or asks for the permission. loadImages lists the images on a background coroutine tied to the
 * view's lifecycle and fills the grid on the main thread. All of these steps use the binding set
 * in onCreateView, so they must run after it.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

import adapter.ImageAdapter;

import ads.AdHolder;
import ads.AdManager;
import ads.AppState;

import analytics.Analytics;

import app.AppComponents;

import callbacks.ResultCallback;
import callbacks.SelectionCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import databinding.FragmentGalleryBinding;

import dialogs.GoToSettingsListener;

import handlers.CancelClickListener;
import handlers.GridSpanListener;
import handlers.LoadImagesCoroutine;

import java.util.ArrayList;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import placements.AdPlacements;


import utils.Prefs;
import utils.ToolbarUtils;

import androidx.viewbinding.ViewBindings;

public final class GalleryFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public FragmentGalleryBinding binding;
    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the fragment reaches the CREATED state; the ResultCallback given there receives the
     * grant result.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    public final ArrayList selectedImages = new ArrayList<>();

    public GalleryFragment() {
        ActivityResultLauncher<String> activityResultLauncherRegisterForActivityResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(this, 7));
        Intrinsics.checkNotNullExpressionValue(activityResultLauncherRegisterForActivityResult, "registerForActivityResult(...)");
        this.permissionLauncher = activityResultLauncherRegisterForActivityResult;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = getLayoutInflater().inflate(R.layout.fragment_gallery, viewGroup, false);
        // i names the view being looked up, so the error at the end reports the first one missing;
        // adholder, the banner frame and the grid must all exist.
        int i = R.id.adholder;
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(viewInflate, R.id.adholder);
        if (relativeLayout != null) {
            i = R.id.gallery_collapsable_banner;
            FrameLayout frameLayout = ViewBindings.findChildViewById(viewInflate, R.id.gallery_collapsable_banner);
            if (frameLayout != null) {
                i = R.id.rv_gallery;
                RecyclerView recyclerView = ViewBindings.findChildViewById(viewInflate, R.id.rv_gallery);
                if (recyclerView != null) {
                    this.binding = new FragmentGalleryBinding((ConstraintLayout) viewInflate, relativeLayout, frameLayout, recyclerView);
                    Analytics.logScreen("Gallery");
                    Prefs prefs = AppComponents.prefs;
                    // A missing flag counts as not subscribed. Non-subscribers get a collapsible
                    // banner anchored at the bottom of gallery_collapsable_banner with the GALLERY
                    // placement; subscribers have that frame removed from the layout.
                    if (!Prefs.getBoolean("is_subscribed", false)) {
                        AdManager adManager = AdHolder.adManager;
                        FragmentActivity fragmentActivityRequireActivity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
                        FragmentGalleryBinding fragmentGalleryBinding = this.binding;
                        if (fragmentGalleryBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        FrameLayout galleryCollapsableBanner = (FrameLayout) fragmentGalleryBinding.galleryCollapsableBanner;
                        Intrinsics.checkNotNullExpressionValue(galleryCollapsableBanner, "galleryCollapsableBanner");
                        AdManager.loadCollapsibleBanner(fragmentActivityRequireActivity, galleryCollapsableBanner, "GalleryFragment", "bottom", this, AdPlacements.GALLERY);
                    } else {
                        FragmentGalleryBinding fragmentGalleryBinding2 = this.binding;
                        if (fragmentGalleryBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        fragmentGalleryBinding2.galleryCollapsableBanner.setVisibility(View.GONE);
                    }
                    FragmentGalleryBinding fragmentGalleryBinding3 = this.binding;
                    if (fragmentGalleryBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout root = (ConstraintLayout) fragmentGalleryBinding3.root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // checkPermission runs on every resume whatever the subscription value, so images reload
        // each time the screen returns, and a grant made in system settings is picked up on
        // return.
        if (Intrinsics.areEqual(AppState.subscribed.getValue(), Boolean.TRUE)) {
            checkPermission();
        } else {
            checkPermission();
        }
        FragmentActivity fragmentActivityRequireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
        String string = getResources().getString(R.string.gallery);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Setting the title here, not in onCreateView, applies it again every time the screen
        // comes back.
        ToolbarUtils.setTitle(fragmentActivityRequireActivity, string);
    }

    public final void checkPermission() {
        // Android 13 (API 33) and later use READ_MEDIA_IMAGES, while older versions use
        // READ_EXTERNAL_STORAGE; an API 32 device, for example, asks for storage access.
        String permission = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
        // Granted means loading at once. A prior denial that the system flags for a rationale
        // shows the dialog. Otherwise, including the very first request, the system prompt is
        // launched and its result goes to the callback registered in the constructor.
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else if (shouldShowRequestPermissionRationale(permission)) {
            showPermissionRationale();
        } else {
            this.permissionLauncher.launch(permission);
        }
    }

    public final void loadImages() {
        Prefs prefs = AppComponents.prefs;
        // The Permission_Granted event is logged only the first time images load, since the flag
        // stored right after it stays true for later calls.
        if (!Prefs.getBoolean("gallery_permission", false)) {
            FragmentActivity fragmentActivityRequireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
            Analytics.logEvent(fragmentActivityRequireActivity, "Permission_Granted");
            Prefs.putBoolean("gallery_permission", true);
        }
        // Three columns; GridSpanListener decides how many of them each position spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridSpanListener(this, gridLayoutManager));
        FragmentGalleryBinding fragmentGalleryBinding = this.binding;
        if (fragmentGalleryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) fragmentGalleryBinding.rvGallery).setLayoutManager(gridLayoutManager);
        // Filled by LoadImagesCoroutine and read only in the posted block, which runs after the
        // coroutine returns.
        Ref.ObjectRef<ArrayList<String>> imagesHolder = new Ref.ObjectRef<>();
        LoadImagesCoroutine loadImagesCoroutine = new LoadImagesCoroutine(imagesHolder, this, null);
        // LoadImagesCoroutine stores the image list in imagesHolder on the IO dispatcher, so the
        // main thread never waits for the media store. The grid is then filled on the main thread
        // through the grid's own queue, which never runs once its view is gone.
        RecyclerView rvGallery = (RecyclerView) fragmentGalleryBinding.rvGallery;
        // Launched in the view lifecycle scope, so the job is cancelled when the fragment's view
        // is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            loadImagesCoroutine.invoke(scope, continuation);
            rvGallery.post(() -> {
                // An empty result leaves the grid without an adapter, so nothing is shown.
                if (imagesHolder.element.isEmpty()) {
                    return;
                }
                FragmentGalleryBinding fragmentGalleryBinding3 = this.binding;
                if (fragmentGalleryBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = (RecyclerView) fragmentGalleryBinding3.rvGallery;
                ArrayList list = imagesHolder.element;
                Context contextRequireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                // Each load sets a fresh adapter built from this fragment, the path list, the
                // context and a SelectionCallback for this fragment, replacing any earlier one.
                recyclerView.setAdapter(new ImageAdapter(this, list, contextRequireContext, new SelectionCallback(this, 5)));
            });
            return Unit.INSTANCE;
        });
    }

    public final void showPermissionRationale() {
        // The dialog can't be dismissed by back or outside taps, so the user must choose Go to
        // Settings or Cancel; no permission request is launched from this path.
        new AlertDialog.Builder(requireContext()).setTitle("Permission Required").setMessage("This app requires permission to access your gallery and camera. Please grant the permissions in the app settings.").setPositiveButton("Go to Settings", new GoToSettingsListener(this, 1)).setNegativeButton("Cancel", new CancelClickListener()).setCancelable(false).create().show();
    }
}
