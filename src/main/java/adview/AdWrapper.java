package adview;

import android.widget.FrameLayout;

/** Binding of a native-ad container (text-translation screen): the container is its root. */
public final class AdWrapper {
    public final FrameLayout root;

    public AdWrapper(FrameLayout root, int unused) {
        this.root = root;
    }
}
