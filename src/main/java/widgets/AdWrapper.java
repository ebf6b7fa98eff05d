package widgets;

import android.widget.FrameLayout;

/** Binding of a native-ad container (conversation screen). */
public final class AdWrapper {
    public final FrameLayout container;

    public AdWrapper(FrameLayout container, int unused) {
        this.container = container;
    }
}
