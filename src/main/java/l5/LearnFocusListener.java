package l5;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/** The app's focus-change lambdas, told apart by index: 0, the learn input, hides the keyboard when it loses focus. */
public final class LearnFocusListener implements View.OnFocusChangeListener {
    private final Fragment fragment;
    private final int index;

    public LearnFocusListener(Fragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (index != 0) {
            throw new IllegalArgumentException("LearnFocusListener index " + index);
        }
        if (!hasFocus) {
            ((InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
