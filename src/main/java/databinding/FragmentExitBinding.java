/*
 * Keeps the exit screen's views as final public fields, assigned once by the constructor in the
 * order they are passed. Every field except the root is typed as plain View, so callers must cast
 * a field before using any widget-specific method.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the exit screen (layout fragment_exit). */
public final class FragmentExitBinding {
    public final ConstraintLayout root;
    public final View clabove;
    public final View clbelow;
    public final View descexit;
    public final View exitbtn;
    public final View imgexit;
    public final View llbtn;
    public final View nativeAdContainerexit;
    public final View titleexit;
    public final View trynow;

    /**
     * Nine arguments share the type View, so a call that swaps two of them still compiles. The
     * order must match the parameter list exactly.
     */
    public FragmentExitBinding(ConstraintLayout root, View clabove, View clbelow, View descexit, View exitbtn, View imgexit,
                               View llbtn, View nativeAdContainerexit, View titleexit, View trynow) {
        this.root = root;
        this.clabove = clabove;
        this.clbelow = clbelow;
        this.descexit = descexit;
        this.exitbtn = exitbtn;
        this.imgexit = imgexit;
        this.llbtn = llbtn;
        this.nativeAdContainerexit = nativeAdContainerexit;
        this.titleexit = titleexit;
        this.trynow = trynow;
    }
}
