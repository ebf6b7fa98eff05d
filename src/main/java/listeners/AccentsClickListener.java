package listeners;

import android.view.View;

/** The sound settings' accents button (0): it has no action. */
public final class AccentsClickListener implements View.OnClickListener {
    public AccentsClickListener(int kind) {
    }

    @Override
    public void onClick(View view) {
    }
}
