/*
 * Sets the text of the top-bar title view in the given activity's layout; updateTitle only
 * forwards to setTitle, so the two calls behave the same.
 */
package utils;

import android.app.Activity;
import android.widget.TextView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;

/** The host's top bar. */
public final class ToolbarUtils {
    private ToolbarUtils() {
    }

    public static void setTitle(Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.top_bar_title)).setText(title);
    }

    public static void updateTitle(Activity activity, String title) {
        setTitle(activity, title);
    }
}
