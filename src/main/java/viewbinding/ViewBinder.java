package viewbinding;

import android.view.View;

/** The generated bindings' lookup of a child view, id first (see views.ViewFinder). */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return views.ViewFinder.findChildViewById(id, rootView);
    }
}
