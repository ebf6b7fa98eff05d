package ui;

import androidx.fragment.app.Fragment;

import common.CurrentFragment;

/** Records the screen being set up as the current one. */
public final class FragmentSetup {
    private FragmentSetup() {
    }

    public static void configure(Fragment fragment) {
        CurrentFragment.fragment = fragment;
    }
}
