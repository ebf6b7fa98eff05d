/*
 * Loads a category's tongue twisters off the main thread. onPreExecute shows a progress dialog
 * that cannot be cancelled. doInBackground parses the category's asset, adds each entry to the
 * fragment's items, and stores it in that category's table. onPostExecute closes the dialog, then
 * either saves the list in TongueTwisterState and shows it, or shows a failure toast.
 */
package helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.TongueTwisterPlay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import models.SoundRecord;
import state.TongueTwisterState;

/**
 * Fills a category whose table is empty from its asset ({"tongue_twister":[{"title","text"}]}):
 * each twister goes to the list and to the category's table, then the list is shown. A category
 * without an asset, or an unreadable one, shows a toast.
 */
@SuppressWarnings("deprecation")
public final class DataLoader extends AsyncTask<Void, Void, ArrayList<Object>> {
    private final TongueTwisterPlay fragment;
    private final Context context;
    private final int category;
    private ProgressDialog dialog;

    public DataLoader(TongueTwisterPlay fragment, Context context, int category) {
        this.fragment = fragment;
        this.context = context;
        this.category = category;
    }

    @Override
    protected void onPreExecute() {
        dialog = ProgressDialog.show(context, "", "Loading Tongue twisters...", true);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected ArrayList<Object> doInBackground(Void... voids) {
        try {
            // A parse error anywhere, including a missing "title" or "text" key, jumps to the
            // catch block. Entries added before the error stay in both the list and the table.
            JSONArray twisters = new JSONObject(fragment.readAssetJson(category)).getJSONArray("tongue_twister");
            for (int i = 0; i < twisters.length(); i++) {
                JSONObject twister = twisters.getJSONObject(i);
                SoundRecord record = new SoundRecord(twister.getString("title"), twister.getString("text"), 0);
                fragment.items.add(record);
                // Only categories 1 to 4 have a table; any other category, such as favourites (5),
                // is added to the list only.
                if (category == 1) {
                    fragment.dbHelper.adShortData(record);
                } else if (category == 2) {
                    fragment.dbHelper.adMediumData(record);
                } else if (category == 3) {
                    fragment.dbHelper.adLongData(record);
                } else if (category == 4) {
                    fragment.dbHelper.adTopData(record);
                }
            }
            // This is the fragment's own list, not a copy, so the saved state and the fragment
            // share one object.
            return fragment.items;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Object> list) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!fragment.isAdded()) {
            return; // the list was left meanwhile
        }
        // Both null, from a parse error, and an empty twister array end in the toast.
        if (list != null && list.size() > 0) {
            TongueTwisterState.savedItems = list;
            fragment.populateList(list);
        } else {
            Toast.makeText(context, "Failed to load tongue twisters", Toast.LENGTH_SHORT).show();
        }
    }
}
