package viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The tongue-twister screens' lookup of a child view: ViewBindings.findChildViewById, id first. */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
