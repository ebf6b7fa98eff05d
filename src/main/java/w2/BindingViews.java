package w2;

import android.view.View;

/** The generated bindings' lookup of a child view, id first (see views.ViewFinder). */
public final class BindingViews {
    private BindingViews() {
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return views.ViewFinder.findChildViewById(id, rootView);
    }
}
