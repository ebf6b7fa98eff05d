package common;

import androidx.fragment.app.Fragment;

/** The screen the user is on, as the screens record it when they are set up. */
public final class CurrentFragment {
    public static Fragment fragment;

    private CurrentFragment() {
    }
}
