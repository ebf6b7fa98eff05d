/*
 * Holds the result screen's views as public final fields for ResultActivity. The constructor sets
 * them once and does no lookups or checks. There are three icon pairs, copy, fullscreen and speak,
 * each suffixed Pp and Tt, plus the from and to labels, a pronunciation text and two translated
 * texts.
 */
package j5;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import me.grantland.widget.AutofitTextView;

/** View binding of fragment_result (the learn result screen), built by ResultActivity.onCreateView. */
public final class ResultBinding {
    public final ConstraintLayout root;
    public final ImageView copyPp;
    public final ImageView copyTt;
    public final ImageView fullscreePp;
    public final ImageView fullscreeTt;
    public final ImageView speakPp;
    public final ImageView speakTt;
    /**
     * An AutofitTextView, which shrinks its text size so that the text fits the view's bounds.
     */
    public final AutofitTextView textviewFrom;
    public final TextView textviewPronounciation;
    public final TextView textviewTo;
    public final TextView translatedFromText;
    public final TextView translatedToText;

    public ResultBinding(ConstraintLayout root, ImageView copyPp, ImageView copyTt, ImageView fullscreePp, ImageView fullscreeTt,
                         ImageView speakPp, ImageView speakTt, AutofitTextView textviewFrom, TextView textviewPronounciation,
                         TextView textviewTo, TextView translatedFromText, TextView translatedToText) {
        this.root = root;
        this.copyPp = copyPp;
        this.copyTt = copyTt;
        this.fullscreePp = fullscreePp;
        this.fullscreeTt = fullscreeTt;
        this.speakPp = speakPp;
        this.speakTt = speakTt;
        this.textviewFrom = textviewFrom;
        this.textviewPronounciation = textviewPronounciation;
        this.textviewTo = textviewTo;
        this.translatedFromText = translatedFromText;
        this.translatedToText = translatedToText;
    }
}
