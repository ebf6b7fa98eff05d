/*
 * Holds the text-translation screen's views as final public fields, assigned once by the
 * constructor. The class does no inflation or view lookup of its own. The source side is an
 * editable field with a counter and speak, listen and clear buttons. The destination side is
 * read-only text with copy, listen and share buttons. Two ad slots with their layouts, a progress
 * bar, the swap image and the translate button complete the screen.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adview.AdWrapper;

/** The views of layout fragment_text_translation that the screen binds. */
public final class FragmentTextTranslationBinding {
    public final LinearLayout root;
    public final ImageButton clearText;
    public final ImageButton copyDst;
    public final LinearLayout dstLangLayout;
    public final TextView dstLanguage;
    public final TextView dstTv;
    public final TextView idlangtv;
    public final ImageButton listenDst;
    public final ImageButton listenSrc;
    public final LinearLayout llnative;
    public final AdWrapper nativeAdView;
    public final AdWrapper nativeAdView2;
    public final TextView resulttextname;
    public final RelativeLayout rlnative;
    public final RelativeLayout rltransview;
    public final ImageButton shareDst;
    public final ImageButton speakSrc;
    public final LinearLayout srcLangLayout;
    public final TextView srcLanguage;
    /**
     * srcTv is an EditText, while dstTv is a TextView, so only the source text can be typed in.
     */
    public final EditText srcTv;
    public final ImageView swapInTranslate;
    public final TextView textinputCounter;
    public final ProgressBar transProg;
    public final LinearLayout transView;
    public final TextView translateBtn;

    /**
     * After root, the 25 arguments follow the fields in alphabetical order. Seven are TextViews,
     * six are ImageButtons and five are LinearLayouts, so a call with two same-typed arguments
     * swapped still compiles and binds the wrong view. Callers must match this order exactly.
     */
    public FragmentTextTranslationBinding(LinearLayout root, ImageButton clearText, ImageButton copyDst,
            LinearLayout dstLangLayout, TextView dstLanguage, TextView dstTv, TextView idlangtv, ImageButton listenDst,
            ImageButton listenSrc, LinearLayout llnative, AdWrapper nativeAdView, AdWrapper nativeAdView2,
            TextView resulttextname, RelativeLayout rlnative, RelativeLayout rltransview, ImageButton shareDst,
            ImageButton speakSrc, LinearLayout srcLangLayout, TextView srcLanguage, EditText srcTv,
            ImageView swapInTranslate, TextView textinputCounter, ProgressBar transProg, LinearLayout transView,
            TextView translateBtn) {
        this.root = root;
        this.clearText = clearText;
        this.copyDst = copyDst;
        this.dstLangLayout = dstLangLayout;
        this.dstLanguage = dstLanguage;
        this.dstTv = dstTv;
        this.idlangtv = idlangtv;
        this.listenDst = listenDst;
        this.listenSrc = listenSrc;
        this.llnative = llnative;
        this.nativeAdView = nativeAdView;
        this.nativeAdView2 = nativeAdView2;
        this.resulttextname = resulttextname;
        this.rlnative = rlnative;
        this.rltransview = rltransview;
        this.shareDst = shareDst;
        this.speakSrc = speakSrc;
        this.srcLangLayout = srcLangLayout;
        this.srcLanguage = srcLanguage;
        this.srcTv = srcTv;
        this.swapInTranslate = swapInTranslate;
        this.textinputCounter = textinputCounter;
        this.transProg = transProg;
        this.transView = transView;
        this.translateBtn = translateBtn;
    }
}
