/*
 * Opens the system's app-details settings page for this package, then dismisses the dialog. The
 * index argument is not stored, so each instance behaves the same.
 */
package dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/** The gallery rationale's "Go to Settings" (index 1): opens the app's settings page. */
public final class GoToSettingsListener implements DialogInterface.OnClickListener {
    private final Fragment fragment;

    public GoToSettingsListener(Fragment fragment, int index) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "package" URI built from the context's package name points the settings action at
        // this app.
        fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null)));
        dialog.dismiss();
    }
}
