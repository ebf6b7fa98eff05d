package ui;

import androidx.fragment.app.Fragment;

/** Records the screen being set up as the current one (see FragmentSetup). */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static void configure(Fragment fragment) {
        FragmentSetup.configure(fragment);
    }
}
