/*
 * Holds the conversation screen's views in final public fields set once by the constructor, and
 * ConversationClickListener and TranslateJob reach them through the fragment. Views come in source
 * and destination pairs: language label, spoken text, mic and loading spinner. The remaining
 * fields are the full-screen and speak buttons, the swap button, the ad slot and the card that
 * holds the result.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import widgets.AdWrapper;

/** The views of layout fragment_conversation that the screen binds. */
public final class FragmentConversationBinding {
    public final ConstraintLayout root;
    public final TextView dstLangTv;
    public final TextView dstTv;
    public final ImageButton fullscreen;
    public final ProgressBar loadingDst;
    public final ProgressBar loadingSrc;
    /**
     * TranslateJob shows the mic and hides the spinner of the side whose turn has ended, whether
     * or not it succeeded.
     */
    public final ImageButton micDst;
    public final ImageButton micSrc;
    public final AdWrapper adWrapper;
    public final ImageButton speakConv;
    public final TextView srcLangTv;
    /**
     * srcTv and dstTv hold the last turn's texts. dstTv is what the speak and full-screen actions
     * read.
     */
    public final TextView srcTv;
    public final FloatingActionButton swapInTranslate;
    /**
     * TranslateJob makes this card visible only after a successful translation.
     */
    public final CardView translatedLayout;

    public FragmentConversationBinding(ConstraintLayout root, TextView dstLangTv, TextView dstTv, ImageButton fullscreen,
            ProgressBar loadingDst, ProgressBar loadingSrc, ImageButton micDst, ImageButton micSrc, AdWrapper adWrapper,
            ImageButton speakConv, TextView srcLangTv, TextView srcTv, FloatingActionButton swapInTranslate,
            CardView translatedLayout) {
        this.root = root;
        this.dstLangTv = dstLangTv;
        this.dstTv = dstTv;
        this.fullscreen = fullscreen;
        this.loadingDst = loadingDst;
        this.loadingSrc = loadingSrc;
        this.micDst = micDst;
        this.micSrc = micSrc;
        this.adWrapper = adWrapper;
        this.speakConv = speakConv;
        this.srcLangTv = srcLangTv;
        this.srcTv = srcTv;
        this.swapInTranslate = swapInTranslate;
        this.translatedLayout = translatedLayout;
    }
}
