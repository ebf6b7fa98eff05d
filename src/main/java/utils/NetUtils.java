package utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import o4.ActivityUtils;
import o4.AppUtils;

/** The text-translation screen's helpers (the same jobs as o4.AppUtils and others) and its saved history. */
public final class NetUtils {
    private NetUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isOnline(context);
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void setToolbarTitle(Activity activity, String title) {
        ToolbarUtils.setTitle(activity, title);
    }

    /** The asset's text, or null when it can't be read. */
    public static String loadJSONFromAsset(Context context, String name) {
        return ActivityUtils.readAsset(context, name);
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
