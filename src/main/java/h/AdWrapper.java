package h;

import android.widget.FrameLayout;

/** View binding of a native-ad slot: its root FrameLayout only. */
public final class AdWrapper {
    public final FrameLayout root;

    /** The last argument is the merged binding classes' variant; the native-ad slot is 20. */
    public AdWrapper(FrameLayout root, int variant) {
        this.root = root;
    }
}
