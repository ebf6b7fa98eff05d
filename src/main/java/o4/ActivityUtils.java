package o4;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.adapters.LearnLangAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** The learn screen's helpers: assets, the languages picked before, the host's top-bar title. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The asset's text, or null when it can't be read. */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The languages picked before in the learn screen's pickers, latest first. */
    public static ArrayList savedLanguages(Activity activity) {
        return LearnLangAdapter.loadRecentLanguages(activity);
    }

    public static void setScreenTitle(Activity activity, String title) {
        ((TextView) activity.findViewById(R.id.top_bar_title)).setText(title);
    }
}
