/*
 * Handles the exit screen's two buttons by index. Index 0 calls finishAffinity, which closes this
 * activity and the ones beneath it in the task, so the app ends. Index 1 pops the navigation back
 * stack, which leaves the exit screen for the one before it.
 */
package handlers;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.ExitFragment;

/** The exit screen's buttons, told apart by index: 0 closes the app, 1 "try now" goes back to it. */
public final class ExitActionListener implements View.OnClickListener {
    private final ExitFragment fragment;
    private final int index;

    public ExitActionListener(ExitFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                fragment.requireActivity().finishAffinity();
                break;
            case 1:
                NavHostFragment.findNavController(fragment).popBackStack();
                break;
            default:
                // Any other index is a wiring error, and it surfaces on the first click.
                throw new IllegalArgumentException("ExitActionListener index " + index);
        }
    }
}
