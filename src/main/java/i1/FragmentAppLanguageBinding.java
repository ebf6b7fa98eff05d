package i1;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of the app-language screen (layout fragment_app_language). */
public final class FragmentAppLanguageBinding {
    public final ConstraintLayout root;
    public final View llAppBar;
    public final View nativeAdContainer;
    public final View rvLanguage;
    public final View tvNext;

    /** The last argument is the merged binding classes' variant; this layout is 0. */
    public FragmentAppLanguageBinding(ConstraintLayout root, View llAppBar, View nativeAdContainer, View rvLanguage, View tvNext, int variant) {
        this.root = root;
        this.llAppBar = llAppBar;
        this.nativeAdContainer = nativeAdContainer;
        this.rvLanguage = rvLanguage;
        this.tvNext = tvNext;
    }
}
