/*
 * Holds the tongue-twister player's views in final public fields set once by the constructor. The
 * previous, play, next, mute, favourite and share controls are image buttons. The title, the text
 * and the progress bar are typed fields, so the player can set text and progress without casts.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adview.AdWrapper;

/** The app's hand-built view binding of fragment_play__tt (the tongue-twister player). */
public final class FragmentPlayTtBinding {
    public final ConstraintLayout root;
    public final ImageButton addFavBtn;
    public final CardView data;
    public final ImageButton muteUnmute;
    /**
     * This is adview.AdWrapper, the same type the text-translation binding uses. It is a different
     * type from the widgets.AdWrapper in the conversation binding.
     */
    public final AdWrapper nativeAdView;
    public final ImageButton next;
    public final ImageButton play;
    public final ImageButton previous;
    public final ImageButton shareTt;
    public final ProgressBar ttProgress;
    public final TextView ttText;
    public final TextView ttTitle;

    /**
     * Four arguments are ImageButtons and two are TextViews, so swapping two of the same type
     * compiles and binds the wrong control.
     */
    public FragmentPlayTtBinding(ConstraintLayout root, ImageButton addFavBtn, CardView data, ImageButton muteUnmute,
                                AdWrapper nativeAdView, ImageButton next, ImageButton play, ImageButton previous,
                                ImageButton shareTt, ProgressBar ttProgress, TextView ttText, TextView ttTitle) {
        this.root = root;
        this.addFavBtn = addFavBtn;
        this.data = data;
        this.muteUnmute = muteUnmute;
        this.nativeAdView = nativeAdView;
        this.next = next;
        this.play = play;
        this.previous = previous;
        this.shareTt = shareTt;
        this.ttProgress = ttProgress;
        this.ttText = ttText;
        this.ttTitle = ttTitle;
    }
}
