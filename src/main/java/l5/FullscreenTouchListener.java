package l5;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.ResultActivity;

/**
 * The fullscreen dialog's pinch zoom (index 1; the older Conversation screen's listener): a second
 * finger sets the base spread and ratio; each step of extra spread then doubles the ratio, each step
 * closer halves it, within 0.1..1024, and the text is ratio + 30 sp. Every touch is consumed.
 */
public final class FullscreenTouchListener implements View.OnTouchListener {
    private final int[] baseDistance;
    private final ResultActivity fragment;
    private final float[] baseRatio;
    private final float[] ratio;
    private final float[] step;
    private final TextView textView;

    public FullscreenTouchListener(int[] baseDistance, ResultActivity fragment, float[] baseRatio, float[] ratio,
                                   float[] step, TextView textView, int index) {
        this.baseDistance = baseDistance;
        this.fragment = fragment;
        this.baseRatio = baseRatio;
        this.ratio = ratio;
        this.step = step;
        this.textView = textView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getPointerCount() == 2) {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                baseDistance[0] = fragment.pointerDistance(event);
                baseRatio[0] = ratio[0];
            } else {
                float delta = (fragment.pointerDistance(event) - baseDistance[0]) / step[0];
                ratio[0] = Math.min(1024.0f, Math.max(0.1f, (float) Math.pow(2, delta) * baseRatio[0]));
                textView.setTextSize(ratio[0] + 30);
            }
        }
        return true;
    }
}
