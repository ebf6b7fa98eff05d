package w2;

import android.view.View;

/** The generated bindings' lookup of a child view, id first (see views.ViewFinder). */
public final class f_2 {
    private f_2() {
    }

    public static <T extends View> T l(int id, View rootView) {
        return views.ViewFinder.findChildViewById(id, rootView);
    }
}
