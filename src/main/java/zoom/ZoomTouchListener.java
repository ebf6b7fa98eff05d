/*
 * Routes every touch on the zoom frame through both detectors, then treats a one-finger pan as a
 * small state machine over layout.zoomMode and applies the result. Drag is armed on ACTION_DOWN
 * only when the child is zoomed past minScale. A second finger switches to ZOOM, and lifting
 * stores the translation so the next drag continues from there. Building the listener links the
 * ZoomState to the layout so reset() can act on it.
 */
package zoom;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.selleria.cameratranslation.object.translate.all.language.translatorapp.utils.ZoomLayout;

import gd.ZoomMode;

/**
 * Touches on the zoom frame: pinches go to the scale detector, taps to the layout's gesture
 * detector, and a one-finger drag pans the zoomed child within its enlarged edges.
 */
public final class ZoomTouchListener implements View.OnTouchListener {
    private final ZoomLayout layout;
    private final ScaleGestureDetector scaleDetector;

    public ZoomTouchListener(ZoomLayout layout, ZoomState zoomState, ScaleGestureDetector scaleDetector) {
        this.layout = layout;
        this.scaleDetector = scaleDetector;
        // Without this link ZoomState.reset() returns without doing anything.
        zoomState.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detectors see each event first, so ScaleListener may change the scale before the pan
        // limits below are computed.
        scaleDetector.onTouchEvent(event);
        if (layout.gestureDetector != null) {
            layout.gestureDetector.onTouchEvent(event);
        }
        View content = layout.getContentView();
        if (content == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                layout.zoomMode = layout.scale > layout.minScale ? ZoomMode.DRAG : ZoomMode.NONE;
                // Subtracting the last stored translation makes later moves relative to where the
                // previous drag left the child.
                layout.touchStartX = event.getX() - layout.lastTouchX;
                layout.touchStartY = event.getY() - layout.lastTouchY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (layout.zoomMode == ZoomMode.DRAG) {
                    // The limit is half the extra size at the current scale: width 400 at scale 2
                    // allows 200 px each way, and at scale 1 it is 0.
                    float maxX = content.getWidth() * (layout.scale - 1) / 2;
                    float maxY = content.getHeight() * (layout.scale - 1) / 2;
                    layout.translationX = Math.max(-maxX, Math.min(event.getX() - layout.touchStartX, maxX));
                    layout.translationY = Math.max(-maxY, Math.min(event.getY() - layout.touchStartY, maxY));
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                layout.zoomMode = ZoomMode.ZOOM;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                layout.zoomMode = ZoomMode.NONE;
                layout.lastTouchX = layout.translationX;
                layout.lastTouchY = layout.translationY;
                break;
            default:
                break;
        }
        layout.applyTransform();
        return true;
    }
}
