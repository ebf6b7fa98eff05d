/*
 * Handles pinch gestures reported by a ScaleGestureDetector by writing into the shared ZoomLayout.
 * A pinch start marks the layout as zooming and records the finger span. Each scale step
 * multiplies the current scale, clamped to the layout's bounds.
 */
package zoom;

import android.view.ScaleGestureDetector;

import com.selleria.cameratranslation.object.translate.all.language.translatorapp.utils.ZoomLayout;

import gd.ZoomMode;

/** Pinch zoom of the frame's child, kept between the layout's minScale and maxScale. */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final ZoomLayout layout;

    public ScaleListener(ZoomLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        layout.zoomMode = ZoomMode.ZOOM;
        layout.pinchStartDistance = detector.getCurrentSpan();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Clamping follows the multiply, so with scale 2, a factor of 1.5 and maxScale 2.5 the
        // result is 2.5, not 3.
        layout.scale = Math.max(layout.minScale, Math.min(layout.scale * detector.getScaleFactor(), layout.maxScale));
        return true;
    }
}
