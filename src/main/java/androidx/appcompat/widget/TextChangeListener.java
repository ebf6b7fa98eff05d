/*
 * Watches an editable text and, for index 1, writes the text's length into the owner fragment's
 * counter view after each change. Any other index fails on the first change rather than at
 * construction.
 */
package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.TextTranslationFragment;

/**
 * The app's text-watcher lambdas (not AndroidX's), told apart by index. 1: the text-translation
 * input, whose length the counter beside it shows.
 */
public final class TextChangeListener implements TextWatcher {
    private final Fragment owner;
    private final int index;

    public TextChangeListener(Fragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit and counts the whole text, so pasting "hello" into an empty field
     * shows 5.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // The owner must be a TextTranslationFragment, since it is cast to one below.
        if (index != 1) {
            throw new IllegalArgumentException("TextChangeListener index " + index);
        }
        ((TextTranslationFragment) owner).binding.textinputCounter.setText(String.valueOf(s.length()));
    }
}
