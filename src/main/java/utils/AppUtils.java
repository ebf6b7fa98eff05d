/*
 * Gives the conversation screen entry points that forward to NetUtils, and keeps its history as
 * one JSON string under conversation_history through utils.Prefs.
 */
package utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

/** The conversation screen's helpers (the same jobs as NetUtils) and its saved history. */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetUtils.isNetworkAvailable(context);
    }

    public static void showToast(Activity activity, String message) {
        NetUtils.showToast(activity, message);
    }

    public static void setToolbarTitle(Activity activity, String title) {
        NetUtils.setToolbarTitle(activity, title);
    }

    public static String readAssetFile(Context context, String name) {
        return NetUtils.loadJSONFromAsset(context, name);
    }

    /** The conversation turns saved so far (saveConversationHistory). */
    public static ArrayList getConversationHistory(Activity activity) {
        // Read through NetUtils.readList, so a history that was never saved yields an empty list.
        // Gson returns objects as generic maps rather than their original classes.
        return NetUtils.readList("conversation_history");
    }

    public static void saveConversationHistory(ArrayList history) {
        // The whole list is written on each save, replacing the previous JSON.
        Prefs.putString("conversation_history", new Gson().toJson(history));
    }
}
