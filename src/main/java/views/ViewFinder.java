package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The screens' lookup of a child view: androidx.viewbinding.ViewBindings.findChildViewById, id first. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }
}
