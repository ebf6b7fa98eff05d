/*
 * Shows an image file in a crop view, turned upright by its EXIF orientation, and wires up the
 * crop screen's controls. onCreateView looks up every required child view, builds the binding, and
 * decodes the file whose path comes from the navigation arguments. It rotates that bitmap when
 * needed and hands it to the crop view. The save listener gets a new temp file in the cache
 * directory, and the two CropActionListener instances share one Ref to the current bitmap.
 * onViewCreated runs after onCreateView and relies on the binding set there: it either loads a
 * banner or hides the banner container, depending on the subscription flag.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SixViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.canhub.cropper.CropImageView;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

import adapter.SaveClickListener;

import ads.AdHolder;
import ads.AdManager;

import analytics.Analytics;

import app.AppComponents;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import handlers.CropActionListener;
import handlers.CropFragmentArgs;

import java.io.File;


import placements.AdPlacements;


import tracking.ScreenTracker;

import utils.Prefs;

import androidx.viewbinding.ViewBindings;

public final class CropFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned only in onCreateView; every later read checks it for null and throws an
     * uninitialized-property exception, so no method touching it may run before the view is
     * created.
     */
    public SixViewBinding binding;

    /**
     * Draws the source through a rotation matrix with filtering on and returns a new bitmap,
     * leaving the source as it is. For 90 or 270 degrees the width and height swap, so a 4000x3000
     * bitmap comes back 3000x4000, while 180 keeps it 4000x3000.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return rotatedBitmap;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            View viewInflate = getLayoutInflater().inflate(R.layout.fragment_crop, viewGroup, false);
            // i always holds the ID of the view being looked up, so a null lookup falls through
            // every nested check and the error below names exactly that view; all six views must
            // exist in fragment_crop.
            int i = R.id.banner_container_collapsable;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(viewInflate, R.id.banner_container_collapsable);
            if (bannerContainer != null) {
                i = R.id.btnNext;
                Button btnNext = ViewBindings.findChildViewById(viewInflate, R.id.btnNext);
                if (btnNext != null) {
                    i = R.id.cropper;
                    CropImageView cropper = ViewBindings.findChildViewById(viewInflate, R.id.cropper);
                    if (cropper != null) {
                        i = R.id.flip_image;
                        LinearLayout flipImage = ViewBindings.findChildViewById(viewInflate, R.id.flip_image);
                        if (flipImage != null) {
                            i = R.id.relative_control;
                            RelativeLayout relativeControl = ViewBindings.findChildViewById(viewInflate, R.id.relative_control);
                            if (relativeControl != null) {
                                i = R.id.rotate_image;
                                LinearLayout rotateImage = ViewBindings.findChildViewById(viewInflate, R.id.rotate_image);
                                if (rotateImage != null) {
                                    this.binding = new SixViewBinding((ConstraintLayout) viewInflate, bannerContainer, btnNext, cropper, flipImage, relativeControl, rotateImage);
                                    Analytics.logScreen("Crop");
                                    ((TextView) requireActivity().findViewById(R.id.top_bar_title)).setText(getResources().getString(R.string.cropping));
                                    ScreenTracker.trackScreen(this);
                                    // Path of the image file to crop, taken from the navigation
                                    // arguments; it must point at a file BitmapFactory can decode.
                                    String result = CropFragmentArgs.fromBundle(requireArguments()).getResult();
                                    Intrinsics.checkNotNullExpressionValue(result, "getResult(...)");
                                    // The bitmap sits in a Ref.ObjectRef so the CropActionListener
                                    // instances below share one reference that can be replaced
                                    // later.
                                    Ref.ObjectRef<Bitmap> originalBitmap = new Ref.ObjectRef<>();
                                    Bitmap bitmap = BitmapFactory.decodeFile(result);
                                    originalBitmap.element = bitmap;
                                    // decodeFile gives null for a missing or undecodable file;
                                    // this check then throws, and the catch at the end passes the
                                    // exception on to the caller.
                                    Intrinsics.checkNotNullExpressionValue(bitmap, "element");
                                    File file = new File(result);
                                    // Reads the EXIF orientation tag, defaulting to 0 when the
                                    // file has none, so an untagged image is never turned.
                                    int attribute = new ExifInterface(String.valueOf(Uri.fromFile(file).getPath())).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                                    // EXIF orientations 3, 6 and 8 mean the stored pixels need
                                    // turning 180, 90 and 270 degrees clockwise to look upright.
                                    // Any other value, including 0 and the mirrored codes, keeps
                                    // the decoded bitmap. A photo tagged 6 and decoded at
                                    // 4000x3000 is replaced by a 3000x4000 bitmap.
                                    switch (attribute) {
                                        case 3:
                                            originalBitmap.element = rotateBitmap(bitmap, 180.0f);
                                            break;
                                        case 6:
                                            originalBitmap.element = rotateBitmap(bitmap, 90.0f);
                                            break;
                                        case 8:
                                            originalBitmap.element = rotateBitmap(bitmap, 270.0f);
                                            break;
                                    }
                                    SixViewBinding fragmentCropBinding = this.binding;
                                    if (fragmentCropBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                        throw null;
                                    }
                                    ((CropImageView) fragmentCropBinding.g).setImageBitmap(originalBitmap.element);
                                    // A new empty file is made in the app cache each time the view
                                    // is created, before any tap, so the save listener already
                                    // holds its target; createTempFile can throw an IOException,
                                    // which the catch passes on.
                                    final File file2 = File.createTempFile("temp", "png", requireActivity().getCacheDir());
                                    ProgressDialog progressDialog = new ProgressDialog(requireContext());
                                    progressDialog.setCancelable(false);
                                    progressDialog.setMessage("Saving Changes");
                                    SixViewBinding fragmentCropBinding2 = this.binding;
                                    if (fragmentCropBinding2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                        throw null;
                                    }
                                    ((Button) fragmentCropBinding2.f).setOnClickListener(new SaveClickListener(1, this, file2));
                                    SixViewBinding fragmentCropBinding3 = this.binding;
                                    if (fragmentCropBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                        throw null;
                                    }
                                    ((LinearLayout) fragmentCropBinding3.h).setOnClickListener(new CropActionListener(this, originalBitmap, 0));
                                    SixViewBinding fragmentCropBinding4 = this.binding;
                                    if (fragmentCropBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                        throw null;
                                    }
                                    ((LinearLayout) fragmentCropBinding4.j).setOnClickListener(new CropActionListener(this, originalBitmap, 1));
                                    SixViewBinding fragmentCropBinding5 = this.binding;
                                    if (fragmentCropBinding5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                        throw null;
                                    }
                                    // the binding's root view
                                    ConstraintLayout root;
                                    switch (fragmentCropBinding5.c) {
                                        case 2:
                                            root = (ConstraintLayout) fragmentCropBinding5.d;
                                            break;
                                        default:
                                            root = (ConstraintLayout) fragmentCropBinding5.d;
                                            break;
                                    }
                                    // The returned view becomes the fragment's view and is the one
                                    // onViewCreated receives.
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup above returned null; if btnNext were absent, for example,
            // i would still be R.id.btnNext and the message would end with its resource name.
            String resourceName = viewInflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ScreenTracker.trackScreen(this);
        Prefs prefs = AppComponents.prefs;
        // A missing flag counts as not subscribed. Non-subscribers get a banner loaded into the
        // collapsable container under the name Crop with the CROP placement; subscribers have that
        // container hidden instead.
        if (!Prefs.getBoolean("is_subscribed", false)) {
            AdManager adManager = AdHolder.adManager;
            Context contextRequireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
            SixViewBinding fragmentCropBinding = this.binding;
            if (fragmentCropBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_binding");
                throw null;
            }
            FrameLayout bannerContainerCollapsable = (FrameLayout) fragmentCropBinding.e;
            Intrinsics.checkNotNullExpressionValue(bannerContainerCollapsable, "bannerContainerCollapsable");
            AdManager.loadBanner(contextRequireContext, bannerContainerCollapsable, "Crop", false, this, AdPlacements.CROP, 8);
            return;
        }
        SixViewBinding fragmentCropBinding2 = this.binding;
        if (fragmentCropBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
            throw null;
        }
        ((FrameLayout) fragmentCropBinding2.e).setVisibility(8);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
