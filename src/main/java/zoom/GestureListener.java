package zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selleria.cameratranslation.object.translate.all.language.translatorapp.utils.ZoomLayout;

/** A single tap on the frame is its click (the OCR screen resets the zoom on it). */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ZoomLayout layout;

    public GestureListener(ZoomLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return layout.performClick();
    }
}
