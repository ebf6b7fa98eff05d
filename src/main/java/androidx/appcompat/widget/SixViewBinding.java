package androidx.appcompat.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The app's hand-built view binding shared by two layouts of the same shape (a ConstraintLayout
 * root and six views): fields d..j are the constructor's arguments in order. For
 * fragment_on_boarding_app: root, dotsIndicator, nativeAdContainer, next_btn, skip_btn,
 * sliderController, walkThroughViewPager.
 */
public final class SixViewBinding {
    /** Which of the merged bindings this is. */
    public final int c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;

    public SixViewBinding(ConstraintLayout d, View e, View f, View g, View h, View i, View j) {
        this.c = 0;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
