package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * The generated bindings' lookup of a child view (androidx.viewbinding.ViewBindings.findChildViewById,
 * id first; that artifact is not on Maven Central): the first view with the id under one of the
 * root's children, or null.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }
}
