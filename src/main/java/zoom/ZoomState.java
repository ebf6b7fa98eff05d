package zoom;

import com.selleria.cameratranslation.object.translate.all.language.translatorapp.utils.ZoomLayout;

import gd.ZoomMode;

/** The zoom of the OCR photo: reset() puts the frame's child back at scale 1, unmoved. */
public final class ZoomState {
    public float contentSize;
    /** The frame whose zoom this is (set by its ZoomTouchListener). */
    ZoomLayout layout;

    public void reset() {
        if (layout == null) {
            return;
        }
        layout.scale = layout.minScale;
        layout.translationX = 0f;
        layout.translationY = 0f;
        layout.lastTouchX = 0f;
        layout.lastTouchY = 0f;
        layout.zoomMode = ZoomMode.NONE;
        if (layout.getContentView() != null) {
            layout.applyTransform();
        }
    }
}
