/*
 * Shows the tongue twisters of one category chosen by the "category" intent extra. It reads the
 * category's rows from DBHelper; if that table is empty, a background task parses a bundled JSON
 * asset, appends each entry to the same list and saves it to the table. The list is stored as
 * AppConstants' shared list and handed to TT_Adapter_New after setUpRecyclerview inserts string
 * entries at fixed positions. Category 5 reads favorites and never falls back to assets, showing
 * the empty-state text instead. onPause releases the adapter's static text-to-speech engine and
 * the native ad objects held in Native_Ads, and onResume reloads the saved sound setting.
 */
package com.example.voicetranslator.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.selleria.Ads.Native_Ads;
import com.example.voicetranslator.AppConstants;
import com.example.voicetranslator.R;
import com.example.voicetranslator.adapters.TT_Adapter_New;
import com.example.voicetranslator.db.DBHelper;
import com.example.voicetranslator.models.Sound_Model;
import com.example.voicetranslator.models.TT_Model;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tongue_Twister_Play extends AppCompatActivity {

    private RecyclerView ttRv;
    private TextView title, noFav, selectedSoundName;
    private ImageButton back;
    private DBHelper dbHelper;
    /**
     * Holds TT_Model rows plus the String entries added by setUpRecyclerview; in the asset path
     * fetchJson fills it from the background thread and returns this same list.
     */
    private ArrayList<Object> rvItems;
    private LinearLayout soundSetting;
    private Gson gson;
    private TT_Adapter_New adapter;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongue__twister__play);
        init();
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        this.soundSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // prevPos above -1 marks an item as playing; because the adapter was given this
                // same list, the index points at the same entry, and its flag is cleared before
                // the settings screen opens.
                if (TT_Adapter_New.prevPos > -1) {
                    ((TT_Model) Tongue_Twister_Play.this.rvItems.get(TT_Adapter_New.prevPos)).setPlaying(false);
                }
                Tongue_Twister_Play.this.startActivity(new Intent(Tongue_Twister_Play.this, Sound_Setting.class));
            }
        });
    }

    private void init() {
        // Requires the launching intent to carry extras; the category is also stored globally
        // because onResume reads it from AppConstants.
        AppConstants.Companion.setCategory(getIntent().getExtras().getInt("category"));
        this.dbHelper = new DBHelper(this);
        this.back = (ImageButton) findViewById(R.id.back_from_tt_play);
        this.rvItems = new ArrayList<>();
        this.ttRv = (RecyclerView) findViewById(R.id.tt_rv);
        this.noFav = (TextView) findViewById(R.id.no_fav);
        this.noFav.setVisibility(View.INVISIBLE);
        this.title = (TextView) findViewById(R.id.act_title);

        this.soundSetting = (LinearLayout) findViewById(R.id.sound_setting_tt_list);
        this.selectedSoundName = (TextView) findViewById(R.id.selected_sound_name_tt_list);

        // Categories 1 to 4 follow one pattern: build a TT_Model from columns 0, 1 and 2 of each
        // row, publish and show the list, or start the asset fetch when there is nothing to read.
        if (getIntent().getExtras().getInt("category") == 1) {
            this.title.setText("Short Tongue Twisters");
            Cursor alldata = this.dbHelper.getAllShortData();
            // A null cursor and a cursor with zero rows are both treated as "nothing stored yet"
            // and lead to the asset fetch.
            if (alldata != null && alldata.getCount() > 0) {
                if (alldata.moveToFirst()) {
                    do {
                        this.rvItems.add(new TT_Model(alldata.getString(0), alldata.getString(1), alldata.getInt(2), false));
                    } while (alldata.moveToNext());
                    AppConstants.Companion.setTtList(rvItems);
                    setUpRecyclerview(this.rvItems);
                }
                alldata.close();
            } else {
                if (alldata != null) alldata.close();
                // The cursor is closed before the task starts; the task writes every parsed entry
                // into this category's table, so a later launch takes the database branch instead.
                new Fetch_Tongue_Twister(this, getIntent().getExtras().getInt("category")).execute();
            }
        }

        if (getIntent().getExtras().getInt("category") == 2) {
            this.title.setText("Medium Tongue Twisters");
            Cursor alldata2 = this.dbHelper.getAllMediumData();
            if (alldata2 != null && alldata2.getCount() > 0) {
                if (alldata2.moveToFirst()) {
                    do {
                        this.rvItems.add(new TT_Model(alldata2.getString(0), alldata2.getString(1), alldata2.getInt(2), false));
                    } while (alldata2.moveToNext());
                    AppConstants.Companion.setTtList(rvItems);
                    setUpRecyclerview(this.rvItems);
                }
                alldata2.close();
            } else {
                if (alldata2 != null) alldata2.close();
                new Fetch_Tongue_Twister(this, getIntent().getExtras().getInt("category")).execute();
            }
        }

        if (getIntent().getExtras().getInt("category") == 3) {
            this.title.setText("Long Tongue Twisters");
            Cursor alldata3 = this.dbHelper.getAllLongData();
            if (alldata3 != null && alldata3.getCount() > 0) {
                if (alldata3.moveToFirst()) {
                    do {
                        this.rvItems.add(new TT_Model(alldata3.getString(0), alldata3.getString(1), alldata3.getInt(2), false));
                    } while (alldata3.moveToNext());
                    AppConstants.Companion.setTtList(rvItems);
                    setUpRecyclerview(this.rvItems);
                }
                alldata3.close();
            } else {
                if (alldata3 != null) alldata3.close();
                new Fetch_Tongue_Twister(this, getIntent().getExtras().getInt("category")).execute();
            }
        }

        if (getIntent().getExtras().getInt("category") == 4) {
            this.title.setText("Top Tongue Twisters");
            Cursor alldata4 = this.dbHelper.getAllTopData();
            if (alldata4 != null && alldata4.getCount() > 0) {
                if (alldata4.moveToFirst()) {
                    do {
                        this.rvItems.add(new TT_Model(alldata4.getString(0), alldata4.getString(1), alldata4.getInt(2), false));
                    } while (alldata4.moveToNext());
                    AppConstants.Companion.setTtList(rvItems);
                    setUpRecyclerview(this.rvItems);
                }
                alldata4.close();
            } else {
                if (alldata4 != null) alldata4.close();
                new Fetch_Tongue_Twister(this, getIntent().getExtras().getInt("category")).execute();
            }
        }

        if (getIntent().getExtras().getInt("category") == 5) {
            this.title.setText("Favorite Tongue Twisters");
            Cursor alldata5 = this.dbHelper.getAllFavData();

            // Favorites have no asset source, so an empty result only swaps the list for the
            // no_fav text.
            if (alldata5 != null && alldata5.getCount() > 0) {
                this.ttRv.setVisibility(View.VISIBLE);
                this.noFav.setVisibility(View.INVISIBLE);
                if (alldata5.moveToFirst()) {
                    do {
                        this.rvItems.add(new TT_Model(alldata5.getString(0), alldata5.getString(1), alldata5.getInt(2), false));
                    } while (alldata5.moveToNext());
                    AppConstants.Companion.setTtList(rvItems);
                    setUpRecyclerview(this.rvItems);
                }
                alldata5.close();
            } else {
                if (alldata5 != null) alldata5.close();
                this.ttRv.setVisibility(View.INVISIBLE);
                this.noFav.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the selected sound from the "saved_sound" preference, creating the preferences handle
     * and Gson lazily on first use.
     */
    private void setSound() {
        if (this.sharedPreferences == null) {
            this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        if (this.gson == null) {
            this.gson = new Gson();
        }
        String json = this.sharedPreferences.getString("saved_sound", "");
        // With nothing saved, a default Sound_Model named "Default" with values 1.0f, 1.0f and 0
        // is used, and the method returns before the label is set, so the label keeps its layout
        // text.
        if (json.equalsIgnoreCase("") || TextUtils.isEmpty(json)) {
            AppConstants.Companion.setSelectedSound(new Sound_Model("Default", "", 1.0f, 1.0f, 0));
            return;
        }
        // The stored string is parsed by Gson as a Sound_Model, and its name is shown in the sound
        // setting row.
        AppConstants.Companion.setSelectedSound(this.gson.fromJson(json, Sound_Model.class));
        this.selectedSoundName.setText(AppConstants.Companion.getSelectedSound().getSoundName());
    }

    /**
     * Inserts string entries into the list before building the adapter; the checks run in order on
     * the growing size, but their bounds let each list receive at most one group. Example: 40
     * items get "one" at 9, "two" at 22 and "three" at 35 (43 total, too large for the later
     * checks); 30 items get two entries (32); 15 items get "one" at 8; 7 items get "one" at 4.
     */
    private void setUpRecyclerview(ArrayList<Object> arrayList) {
        if (arrayList.size() >= 38) {
            arrayList.add(9, "one");
            arrayList.add(22, "two");
            arrayList.add(35, "three");
        }
        // Sizes 35 to 37, 21 to 24 and below 5 match no range, so those lists are shown without
        // inserted entries.
        if (arrayList.size() >= 25 && arrayList.size() < 35) {
            arrayList.add(9, "one");
            arrayList.add(22, "two");
        }
        if (arrayList.size() >= 10 && arrayList.size() <= 20) {
            arrayList.add(8, "one");
        }
        if (arrayList.size() >= 5 && arrayList.size() < 10) {
            arrayList.add(4, "one");
        }
        // The adapter receives the list itself, so the inserted strings shift positions such as
        // TT_Adapter_New.prevPos relative to the original rows.
        this.adapter = new TT_Adapter_New(this, this, arrayList);
        this.ttRv.setLayoutManager(new LinearLayoutManager(this));
        this.ttRv.setHasFixedSize(true);
        this.ttRv.setAdapter(this.adapter);
    }

    /**
     * Runs inside doInBackground; each parsed entry is appended to rvItems and inserted into the
     * table for categories 1 to 4, always with 0 as the third value.
     */
    private ArrayList<Object> fetchJson(Context context, int category) {
        try {
            JSONArray jsonArray = new JSONObject(loadJSONFromAsset(context, category)).getJSONArray("tongue_twister");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject twister = jsonArray.getJSONObject(i);
                this.rvItems.add(new TT_Model(twister.getString("title"), twister.getString("text"), 0, false));
                if (category == 1) {
                    this.dbHelper.adShortData(new TT_Model(twister.getString("title"), twister.getString("text"), 0, false));
                }
                if (category == 2) {
                    this.dbHelper.adMediumData(new TT_Model(twister.getString("title"), twister.getString("text"), 0, false));
                }
                if (category == 3) {
                    this.dbHelper.adLongData(new TT_Model(twister.getString("title"), twister.getString("text"), 0, false));
                }
                if (category == 4) {
                    this.dbHelper.adTopData(new TT_Model(twister.getString("title"), twister.getString("text"), 0, false));
                }
            }
            return this.rvItems;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Picks the asset file by category; any other category, or an IOException, yields an empty
     * string, which then makes new JSONObject throw in fetchJson, so the task ends with the
     * failure toast.
     */
    private String loadJSONFromAsset(Context context, int category) {
        try {
            InputStream is = null;
            if (category == 1) {
                is = getAssets().open("small.json");
            }
            if (category == 2) {
                is = getAssets().open("meduim.json");
            }
            if (category == 3) {
                is = getAssets().open("long.json");
            }
            if (category == 4) {
                is = getAssets().open("top.json");
            }
            if (is == null) {
                return "";
            }
            // The whole asset is read in a single call into a buffer sized by available(), then
            // decoded as UTF-8.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Inner class so it can call fetchJson on the activity; the modal progress dialog stays up
     * from onPreExecute until onPostExecute.
     */
    class Fetch_Tongue_Twister extends AsyncTask<Void, Void, ArrayList<Object>> {
        private Context context;
        private ProgressDialog dialog;
        private int category;

        public Fetch_Tongue_Twister(Context context, int category) {
            this.context = context;
            this.category = category;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.dialog = ProgressDialog.show(this.context, "", "Loading Tongue twisters...", true);
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            return Tongue_Twister_Play.this.fetchJson(this.context, category);
        }

        @Override
        protected void onPostExecute(ArrayList<Object> arrayList) {
            super.onPostExecute(arrayList);
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
            // A null result (parse failure) and an empty result show the same toast; only a
            // non-empty list is published to AppConstants and displayed.
            if (arrayList != null) {
                if (arrayList.size() > 0) {
                    AppConstants.Companion.setTtList(arrayList);
                    Tongue_Twister_Play.this.setUpRecyclerview(arrayList);
                    return;
                }
                Toast.makeText(this.context, "Failed to load tongue twisters", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.context, "Failed to load tongue twisters", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The engine lives in a static adapter field, so it is stopped, shut down and cleared
        // here, leaving no shut-down engine behind once the screen is paused.
        if (TT_Adapter_New.tts != null) {
            TT_Adapter_New.tts.stop();
            TT_Adapter_New.tts.shutdown();
            TT_Adapter_New.tts = null;
        }
        resetRvNativeAds();
        Log.e("ICON", "Pause");
    }

    /**
     * Destroys and clears each of the six native ad slots, three per ad network, that is non-null.
     */
    private void resetRvNativeAds() {
        if(Native_Ads.Companion.getFbNativeForRv1()!=null)
        {

            Native_Ads.Companion.getFbNativeForRv1().destroy();
            Native_Ads.Companion.setFbNativeForRv1(null);
        }
        if(Native_Ads.Companion.getFbNativeForRv2()!=null)
        {

            Native_Ads.Companion.getFbNativeForRv2().destroy();
            Native_Ads.Companion.setFbNativeForRv2(null);
        }
        if(Native_Ads.Companion.getFbNativeForRv3()!=null)
        {

            Native_Ads.Companion.getFbNativeForRv3().destroy();
            Native_Ads.Companion.setFbNativeForRv3(null);
        }

        if(Native_Ads.Companion.getAdmobNativeForRv1()!=null)
        {
            Native_Ads.Companion.getAdmobNativeForRv1().destroy();
            Native_Ads.Companion.setAdmobNativeForRv1(null);
        }
        if(Native_Ads.Companion.getAdmobNativeForRv2()!=null)
        {
            Native_Ads.Companion.getAdmobNativeForRv2().destroy();
            Native_Ads.Companion.setAdmobNativeForRv2(null);
        }
        if(Native_Ads.Companion.getAdmobNativeForRv3()!=null)
        {
            Native_Ads.Companion.getAdmobNativeForRv3().destroy();
            Native_Ads.Companion.setAdmobNativeForRv3(null);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on returning from Sound_Setting, so a newly chosen sound's
        // name appears in the row.
        setSound();

        // The FromTTPlay flag is consumed once: it is reset before the adapter redraws its rows.
        if (AppConstants.Companion.getFromTTPlay() == true) {
            AppConstants.Companion.setFromTTPlay(false);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
        // On the favorites screen an empty global favorites list switches to the no_fav text,
        // covering favorites removed while this screen was in the background; getFavTtList must
        // not return null here.
        if (AppConstants.Companion.getCategory() == 5) {
            if (AppConstants.Companion.getFavTtList().size() > 0) {
                return;
            }
            this.ttRv.setVisibility(View.INVISIBLE);
            this.noFav.setVisibility(View.VISIBLE);
        }
    }
}
