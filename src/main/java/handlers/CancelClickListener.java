/*
 * Closes whichever dialog the click comes from, so one instance can serve as any dialog's Cancel
 * button.
 */
package handlers;

import android.content.DialogInterface;

/** A dialog's "Cancel": closes it. */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
