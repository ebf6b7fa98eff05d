/*
 * A RelativeLayout that stores zoom state and applies it to its first child. That state is a scale
 * between 1 and 4, a translation, touch start and last points, and a pinch start distance. Calling
 * applyTransform copies the current scale and translation onto the view returned by
 * getContentView.
 */
package com.selleria.cameratranslation.object.translate.all.language.translatorapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import gd.TouchListener;
import gd.ZoomMode;

public final class ZoomLayout extends RelativeLayout {

    public static final int STATE_IDLE = 0;

    public final String TAG = "ZoomLayout";

    /**
     * Defines the Minimum Zoom Value
     */
    public final float minScale;
    /**
     * Defines the Maximum Zoom Value
     */
    public final float maxScale;
    /**
     * Current Active Zoom Mode
     */
    public ZoomMode zoomMode;
    /**
     * Variable Holding Scale Value
     */
    public float scale;

    /**
     * Changing position of X-Axis
     */
    public float translationX;
    /**
     * Changing position of Y-Axis
     */
    public float translationY;

    public float touchStartX;

    public float touchStartY;

    public float lastTouchX;

    public float lastTouchY;

    public float pinchStartDistance;

    public TouchListener touchListener;

    public GestureDetector gestureDetector;


    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scale starts at minScale, so the child begins unzoomed; the translation fields start
        // at zero.
        minScale = 1f;
        maxScale = 4f;
        zoomMode = ZoomMode.NONE;
        scale = 1f;
    }


    /**
     * Apply Transformation on the child
     */
    public final void applyTransform() {
        // The same scale goes to both axes, which keeps the child's aspect ratio. The layout needs
        // at least one child, since getContentView reads index 0.
        getContentView().setScaleX(scale);
        getContentView().setScaleY(scale);
        getContentView().setTranslationX(translationX);
        getContentView().setTranslationY(translationY);
    }

    public final View getContentView() {
        // Only the child at index 0 is transformed; any later children keep their own scale and
        // position.
        return getChildAt(0);
    }

}
