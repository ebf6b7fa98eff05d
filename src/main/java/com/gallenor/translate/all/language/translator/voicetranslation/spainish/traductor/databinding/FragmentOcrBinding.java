/*
 * Inflates fragment_ocr and binds its fourteen views into final fields, failing at once if any of
 * them is missing. The layout's root must be a ConstraintLayout, and getRoot exposes it. The bound
 * views include the photo, its graphic overlay, the zoom frame and the banner container.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.text_extract_ai.data_display.GraphicOverlay;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.selleria.cameratranslation.object.translate.all.language.translatorapp.utils.ZoomLayout;

/** View binding of fragment_ocr. */
public final class FragmentOcrBinding {
    /**
     * Private and read through getRoot; typed ConstraintLayout because inflate casts the layout's
     * root to it.
     */
    private final ConstraintLayout root;
    public final ImageView backScanner;
    public final View bar;
    public final FrameLayout bannerContainerCollapsable;
    public final Button btnNext;
    public final LinearLayout changeLayout;
    public final ImageView changeView;
    public final TextView changeViewText;
    public final GraphicOverlay graphicOverlay;
    public final ImageView imvStar;
    public final RelativeLayout imvstarrl;
    public final ImageView ocrPhoto;
    public final RelativeLayout rootv;
    public final LinearLayout shareLayout;
    public final ZoomLayout zoomFrame;

    /**
     * Every lookup goes through find, so construction stops at the first missing id.
     */
    private FragmentOcrBinding(ConstraintLayout root) {
        this.root = root;
        backScanner = find(root, R.id.back_scanner);
        bar = find(root, R.id.bar);
        bannerContainerCollapsable = find(root, R.id.banner_container_collapsable);
        btnNext = find(root, R.id.btn_next);
        changeLayout = find(root, R.id.change_layout);
        changeView = find(root, R.id.change_view);
        changeViewText = find(root, R.id.change_view_text);
        graphicOverlay = find(root, R.id.graphic_overlay);
        imvStar = find(root, R.id.imv_star);
        imvstarrl = find(root, R.id.imvstarrl);
        ocrPhoto = find(root, R.id.ocr_photo);
        rootv = find(root, R.id.rootv);
        shareLayout = find(root, R.id.share_layout);
        zoomFrame = find(root, R.id.zoom_frame);
    }

    public static FragmentOcrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so the root gets the parent's layout params;
        // parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_ocr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new FragmentOcrBinding((ConstraintLayout) root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * T is inferred from the assigned field, so a view of the wrong class fails with
     * ClassCastException at the assignment, not inside this method.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // The message names the missing view by its resource name, for example one ending in
            // id/btn_next.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
