/*
 * Window-insets listener that sets a view's bottom padding to its own layout padding plus the
 * system bars' bottom inset, and returns the insets unconsumed so they still reach the view's
 * children.
 */
package q;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The app's window-insets lambdas, told apart by index: 11 keeps the app-language grid's last
 * row above the navigation bar.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    private final int index;
    /**
     * Holds the bottom padding from the layout, captured on the first call; -1 means it has not
     * been read yet.
     */
    private int basePadding = -1;

    public InsetsListener(int index) {
        this.index = index;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (index != 11) {
            throw new IllegalArgumentException("InsetsListener index " + index);
        }
        // The padding is captured only once so that repeated inset passes don't stack: a layout
        // padding of 16 and a bar inset of 48 give 64 on every pass, not 64 and then 112.
        if (basePadding < 0) {
            basePadding = view.getPaddingBottom();
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), basePadding + bars.bottom);
        return insets;
    }
}
