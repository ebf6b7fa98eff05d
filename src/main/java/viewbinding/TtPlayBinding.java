package viewbinding;

import android.view.View;

/** The app's hand-built view binding of fragment_tongue__twister__play: root, empty-state text and list. */
public final class TtPlayBinding {
    public final View root;
    public final View noFav;
    public final View ttRv;

    public TtPlayBinding(View root, View noFav, View ttRv, int kind, int unused) {
        this.root = root;
        this.noFav = noFav;
        this.ttRv = ttRv;
    }
}
