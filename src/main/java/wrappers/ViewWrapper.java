package wrappers;

import android.widget.FrameLayout;

/** Binding of a native-ad container (sound settings): the container is its view. */
public final class ViewWrapper {
    public final FrameLayout view;

    public ViewWrapper(FrameLayout view, int unused) {
        this.view = view;
    }
}
