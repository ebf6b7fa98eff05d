/*
 * Runs a camera screen. onCreateView inflates the layout and checks each required child view
 * before wrapping them in a binding. It then shows the newest gallery image on the gallery button,
 * if a stored flag allows, and reads gallery images into two lists on a background dispatcher.
 * onViewCreated either hides the banner or loads a collapsible one, opens the camera and attaches
 * click handlers. onPause closes the camera, onResume reopens it and onDestroy releases it, and
 * all of these read the binding, so they depend on onCreateView having completed first.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import ads.BannerAdHelper;
import ads.BannerAds;

import analytics.AnalyticsHelper;

import callbacks.AdCallbacks;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.otaliastudios.cameraview.CameraView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import databinding.FragmentScannerBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import listeners.CameraClickListener;
import listeners.CameraFragmentListener;
import listeners.CameraResultCallback;
import listeners.PermissionDialogListener;

import storage.PrefsHolder;

import ui.FragmentSetup;

import utils.GalleryUtils;
import utils.SharedPrefs;

import androidx.viewbinding.ViewBindings;

public final class CameraFragment extends Fragment {

    /**
     * Stays null until onCreateView finds every required view; the lifecycle methods and
     * showPermissionDialog dereference it without a check.
     */
    public FragmentScannerBinding binding;

    public CameraFragment() {
        // Registered in the constructor because AndroidX requires launchers to be registered
        // before the fragment is created; the launcher requests one permission and hands the
        // granted or denied result to CameraResultCallback together with this fragment.
        ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new CameraResultCallback(this));
        this.resultLauncher = launcher;
    }

    public static final int DEFAULT_STATE = 0;
    /**
     * Filled only after the background gallery read completes, so it is empty while the view is
     * first shown.
     */
    public final ArrayList allImages = new ArrayList<>();
    public final ArrayList galleryImages = new ArrayList<>();
    public final ActivityResultLauncher resultLauncher;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getLayoutInflater().inflate(R.layout.fragment_camera, container, false);

        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names that view; for example, if capture_btn is absent, id is still
        // R.id.capture_btn when the chain falls through.
        int id = R.id.banner_container_collapsable;
        FrameLayout bannerContainerCollapsable = ViewBindings.findChildViewById(rootView, R.id.banner_container_collapsable);
        if (bannerContainerCollapsable != null) {
            id = R.id.camera;
            CameraView camera = ViewBindings.findChildViewById(rootView, R.id.camera);
            if (camera != null) {
                id = R.id.capture_btn;
                ImageView captureBtn = ViewBindings.findChildViewById(rootView, R.id.capture_btn);
                if (captureBtn != null) {
                    id = R.id.flash_btn;
                    ImageView flashBtn = ViewBindings.findChildViewById(rootView, R.id.flash_btn);
                    if (flashBtn != null) {
                        id = R.id.gallery;
                        CircularImageView circularImageView = ViewBindings.findChildViewById(rootView, R.id.gallery);
                        if (circularImageView != null) {
                            id = R.id.relative_control;
                            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.relative_control);
                            if (relativeLayout != null) {
                                id = R.id.src_lang;
                                TextView textView = ViewBindings.findChildViewById(rootView, R.id.src_lang);
                                if (textView != null) {
                                    id = R.id.tar_lang;
                                    TextView tarLang = ViewBindings.findChildViewById(rootView, R.id.tar_lang);
                                    if (tarLang != null) {
                                        // The views are passed in the same order they were looked
                                        // up, with the inflated root cast to ConstraintLayout as
                                        // the binding root.
                                        binding = new FragmentScannerBinding((ConstraintLayout) rootView, bannerContainerCollapsable, camera, captureBtn, flashBtn, circularImageView, relativeLayout, textView, tarLang, 1);
                                        FragmentSetup.configure(this);
                                        SharedPrefs prefs = PrefsHolder.sharedPrefs;
                                        // When the flag was never stored, the default true applies
                                        // and the thumbnail query runs.
                                        if (SharedPrefs.getBoolean("gallery_permission", true)) {
                                            // Show the newest gallery image as the gallery button's thumbnail
                                            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                            String[] projection = {
                                                "_id",
                                                "_id",
                                                "date_added",
                                                "mime_type"
                                            };
                                            // Sorting by date_added descending puts the newest
                                            // image in the first row, so only that row is read.
                                            Cursor cursor = requireActivity().getApplicationContext().getContentResolver().query(uri, projection, null, null, "date_added DESC");
                                            if (cursor.moveToFirst()) {
                                                long imageId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                                                // The row's id is appended to the collection URI to
                                                // address a single image; for id 42 this yields the
                                                // external images URI followed by "/42".
                                                Uri withAppendedPath = Uri.withAppendedPath(uri, "" + imageId);
                                                CircularImageView gallery = (CircularImageView) binding.gallery;
                                                Context context = gallery.getContext();
                                                // The shared image loader (Coil's, created once)
                                                ImageLoader imageLoader = Coil.imageLoader(context);
                                                // The request is built from the gallery view's
                                                // context and targets that view, so Coil draws the
                                                // loaded image directly into the button.
                                                ImageRequest.Builder requestBuilder = new ImageRequest.Builder(gallery.getContext());
                                                requestBuilder.data(withAppendedPath);
                                                requestBuilder.target(new ImageViewTarget(gallery));
                                                imageLoader.enqueue(requestBuilder.build());
                                            }
                                            // Closed whether or not a row existed; when the query
                                            // returns no rows, the button keeps its layout image.
                                            cursor.close();
                                        }
                                        AnalyticsHelper.logEvent("Ocr_Camera");
                                        // Hides the activity's top bar while this screen is shown;
                                        // onResume hides it again.
                                        requireActivity().findViewById(R.id.top_actionbar).setVisibility(View.GONE);
                                        CameraView cameraView = (CameraView) binding.camera;
                                        CameraFragmentListener listener = new CameraFragmentListener(this);
                                        // The listener is constructed with this fragment so it can
                                        // reach the fragment's state when camera events arrive.
                                        cameraView.addCameraListener(listener);
                                        // Both lists are refilled for each new view, so a view
                                        // made again over this fragment adds no duplicates.
                                        // allImages is a copy of the gallery list. The images are
                                        // read on the IO dispatcher, off the main thread, and the
                                        // lists are filled back on the main thread.
                                        ArrayList arrayList = this.galleryImages;
                                        // Resolved here on the main thread so that the background
                                        // block does not call requireActivity after the fragment
                                        // may have detached.
                                        FragmentActivity activity = requireActivity();
                                        arrayList.clear();
                                        ArrayList arrayList2 = this.allImages;
                                        arrayList2.clear();
                                        // Launching in the view lifecycle scope cancels the read
                                        // if the view is destroyed before it finishes.
                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                                            ArrayList images = GalleryUtils.getImages(activity);
                                            // post queues the list updates onto the view's
                                            // main-thread message queue, so the lists are only
                                            // changed on that thread.
                                            rootView.post(() -> {
                                                arrayList.addAll(images);
                                                arrayList2.addAll(arrayList);
                                            });
                                            return Unit.INSTANCE;
                                        });
                                        ConstraintLayout root = (ConstraintLayout) binding.root;
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null; getResourceName turns the numeric id
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((CameraView) binding.camera).destroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((CameraView) binding.camera).close();
    }

    @Override
    public final void onResume() {
        // The action bar is hidden again on every resume, not only when the view is first created,
        // and the camera that onPause closed is opened again.
        requireActivity().findViewById(R.id.top_actionbar).setVisibility(View.GONE);
        super.onResume();
        ((CameraView) binding.camera).open();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentSetup.configure(this);
        SharedPrefs prefs = PrefsHolder.sharedPrefs;
        // Users with no stored subscription flag fall into the ad branch because the default is
        // false.
        if (SharedPrefs.getBoolean("is_subscribed", false)) {
            binding.bannerContainerCollapsable.setVisibility(View.GONE);
        } else {
            BannerAdHelper bannerAdHelper = BannerAds.helper;
            FragmentActivity activity = requireActivity();
            FrameLayout bannerContainerCollapsable = (FrameLayout) binding.bannerContainerCollapsable;
            // The container from the binding receives the banner; the screen name and position are
            // passed as fixed strings.
            BannerAdHelper.loadCollapsibleBanner(activity, bannerContainerCollapsable, "CameraFragment", "bottom", this, AdCallbacks.DEFAULT);
        }
        ((CameraView) binding.camera).open();
        FragmentActivity activity2 = requireActivity();
        // The screen is logged once per view creation, separately from the Ocr_Camera event logged
        // in onCreateView.
        AnalyticsHelper.logScreen(activity2, "Camera_View");
        ((TextView) binding.tarLang).setText(SharedPrefs.getString("Tar_Lang_name", "Spanish"));
        ((ImageView) binding.captureBtn).setOnClickListener(new CameraClickListener(this, 0));
        ((TextView) binding.tarLang).setOnClickListener(new CameraClickListener(this, 1));
        ((ImageView) binding.flashBtn).setOnClickListener(new CameraClickListener(this, 2));
        ((CircularImageView) binding.gallery).setOnClickListener(new CameraClickListener(this, 3));
    }

    public final void showPermissionDialog() {
        // The banner is hidden before the dialog appears.
        binding.bannerContainerCollapsable.setVisibility(View.GONE);
        // setCancelable(false) forces the user to pick one of the two buttons; both share the
        // listener class, with index 0 for the settings button and 1 for cancel.
        new AlertDialog.Builder(requireContext()).setTitle("Permission Required").setMessage("This app requires permission to access your gallery and camera. Please grant the permissions in the app settings.").setPositiveButton("Go to Settings", new PermissionDialogListener(this, 0)).setNegativeButton("Cancel", new PermissionDialogListener(this, 1)).setCancelable(false).create().show();
    }
}
