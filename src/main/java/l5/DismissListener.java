package l5;

import android.app.Dialog;
import android.view.View;

/** The dialogs' close buttons (index 1): dismisses the dialog. */
public final class DismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public DismissListener(Dialog dialog, int index) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
