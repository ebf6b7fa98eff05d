package w2;

import android.view.View;

/**
 * View binding of a layout whose content is an included layout with a binding of its own
 * (HomeFragment: fragment_home, root RelativeLayout, content HomeContentBinding).
 */
public final class ViewBindingHolder {
    public final View root;
    public final Object content;

    /** The first argument is the merged binding classes' variant; fragment_home is 11. */
    public ViewBindingHolder(int variant, View root, Object content) {
        this.root = root;
        this.content = content;
    }
}
