/*
 * Dialog button handler. For the settings button it opens the system's details page for this app,
 * where a refused permission can be granted by hand. Every button then closes the dialog.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/** The permission dialog's buttons: 0 opens the app's settings page, 1 closes the dialog. */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    private final Fragment fragment;
    private final int index;

    public PermissionDialogListener(Fragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (index == 0) {
            // The package: URI built from the app's own package name selects this app's settings
            // page.
            fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", fragment.requireContext().getPackageName(), null)));
        }
        // Both indexes reach this line, so index 0 closes the dialog after starting the settings
        // screen.
        dialog.dismiss();
    }
}
