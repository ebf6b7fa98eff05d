package utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The text-translation screen's helpers: network state, toasts, the title, assets and its saved history. */
public final class NetUtils {
    private NetUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void setToolbarTitle(Activity activity, String title) {
        TextView view = activity.findViewById(R.id.top_bar_title);
        if (view != null) {
            view.setText(title);
        }
    }

    /** The asset's text, or null when it can't be read. */
    public static String loadJSONFromAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The translations saved so far (saveHistory). */
    public static ArrayList getHistory(Activity activity) {
        return readList("translation_history");
    }

    public static void saveHistory(ArrayList history) {
        Prefs.putString("translation_history", new Gson().toJson(history));
    }

    static ArrayList readList(String key) {
        ArrayList list = new Gson().fromJson(Prefs.getString(key, "[]"), ArrayList.class);
        return list != null ? list : new ArrayList();
    }
}
