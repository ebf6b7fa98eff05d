/*
 * Fills a RecyclerView with the entries of the category passed in the fragment arguments.
 * onViewCreated reads every row of that category's database table into SoundRecords, stores the
 * list in TongueTwisterState.savedItems and hands it to populateList. populateList inserts String
 * markers between records and attaches a TongueTwisterAdapter. When a non-favourite table has no
 * rows, a DataLoader is started with the category instead. onResume restores the selected sound
 * from shared preferences and refreshes the adapter when TongueTwisterState.reloadNeeded is set,
 * while onPause shuts down the adapter's shared TextToSpeech.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import runnables.DelayedAction;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.google.gson.Gson;

import analytics.Analytics;

import state.TongueTwisterState;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import adapters.TongueTwisterAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

import database.SoundDatabaseHelper;

import helpers.DataLoader;

import models.SoundItem;
import models.SoundRecord;

import listeners.AnalyticsListener;

import viewbinding.TtPlayBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Lists the tongue twisters of one category, chosen by the "category" argument: 1 short, 2 medium,
 * 3 long, 4 top, 5 favourite.
 */
public final class TongueTwisterPlay extends Fragment implements AnalyticsListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created anew in each onViewCreated; every category block opens its readable database through
     * it.
     */
    public SoundDatabaseHelper dbHelper;

    /**
     * Holds SoundRecords read from the database and, after populateList, String markers as well,
     * so its elements are of mixed types. The same list object is also stored in
     * TongueTwisterState.savedItems.
     */
    public ArrayList items;
    /**
     * Looked up in onViewCreated by the same ID the binding uses; stays null if getView() returned
     * null there.
     */
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Created lazily on the first onResume, as is gson, and reused by later resumes of the same
     * instance.
     */
    public SharedPreferences preferences;
    /**
     * Created only in populateList, so it stays null when no list was filled; onResume checks for
     * that before refreshing.
     */
    public TongueTwisterAdapter adapter;
    public Gson gson;
    public TtPlayBinding ttBinding;

    @Override // listeners.AnalyticsListener
    public void onEvent(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The two splash keys are dropped; every other key is passed on to Analytics.logEvent.
        if (Intrinsics.areEqual(key, "Splash_Native_Impression") || Intrinsics.areEqual(key, "Splash_Native_Click")) {
            return;
        }
        Analytics.logEvent(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.fragment_tongue__twister__play, container, false);
        // Checks no_fav, then tt_rv; missingId names whichever lookup failed first in the
        // exception below.
        int missingId = R.id.no_fav;
        TextView noFav = ViewBindings.findChildViewById(inflate, R.id.no_fav);
        if (noFav != null) {
            missingId = R.id.tt_rv;
            RecyclerView ttRv = ViewBindings.findChildViewById(inflate, R.id.tt_rv);
            if (ttRv != null) {
                this.ttBinding = new TtPlayBinding((RelativeLayout) inflate, noFav, ttRv, 25, 0);
                return (RelativeLayout) ttBinding.root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The TextToSpeech is a static field on the adapter and so is shared by every instance.
        // Stopping and shutting it down on pause silences speech when the screen leaves the
        // foreground. Setting the field to null keeps it from pointing at an engine that has been
        // shut down.
        if (TongueTwisterAdapter.tts != null) {
            TextToSpeech textToSpeech = TongueTwisterAdapter.tts;
            Intrinsics.checkNotNull(textToSpeech);
            textToSpeech.stop();
            TextToSpeech textToSpeech2 = TongueTwisterAdapter.tts;
            Intrinsics.checkNotNull(textToSpeech2);
            textToSpeech2.shutdown();
            TongueTwisterAdapter.tts = null;
        }
        Log.e("ICON", "Pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        }
        if (gson == null) {
            gson = new Gson();
        }
        SharedPreferences sharedPreferences = preferences;
        Intrinsics.checkNotNull(sharedPreferences);
        // An absent or empty saved value selects a default SoundItem; TextUtils.isEmpty also
        // covers null. Otherwise Gson rebuilds the saved SoundItem from its JSON, and malformed
        // JSON would throw from fromJson.
        String soundJson = sharedPreferences.getString("saved_sound", "");
        if (StringsKt.equals(soundJson, "", true) || TextUtils.isEmpty(soundJson)) {
            TongueTwisterState.selectedSound = new SoundItem("Default", "", 1.0f, 1.0f, 0);
        } else {
            Gson gson2 = gson;
            Intrinsics.checkNotNull(gson2);
            SoundItem savedSound = gson2.fromJson(soundJson, SoundItem.class);
            TongueTwisterState.selectedSound = savedSound;
        }
        // The flag is cleared before the refresh, so one request causes at most one
        // notifyDataSetChanged. If no adapter exists yet, the request is dropped.
        if (TongueTwisterState.reloadNeeded) {
            TongueTwisterState.reloadNeeded = false;
            RecyclerView.Adapter refresh = adapter;
            if (refresh != null) {
                refresh.notifyDataSetChanged();
            }
        }
        // For the favourite category an empty cached list hides the list with INVISIBLE (4), which keeps
        // its layout space, and shows the empty-state text.
        if (TongueTwisterState.category == 5) {
            // checkNotNull throws if cachedItems was never assigned, so the favourite path depends
            // on it being set before this resume.
            ArrayList arrayList = TongueTwisterState.cachedItems;
            Intrinsics.checkNotNull(arrayList);
            if (arrayList.size() <= 0) {
                RecyclerView recyclerView = this.recyclerView;
                Intrinsics.checkNotNull(recyclerView);
                recyclerView.setVisibility(4);
                TextView textView = this.emptyView;
                Intrinsics.checkNotNull(textView);
                textView.setVisibility(0);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posts one DelayedAction to the main thread 500 ms after each start, so every return to
        // the started state schedules another run.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 16), 500L);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Analytics.logScreen("TongueTwistList");
        Bundle arguments = getArguments();
        // Without arguments the category defaults to 1, while a bundle lacking the key gives
        // getInt's default of 0, which matches none of the blocks below. The category is one int,
        // so at most one of the five blocks runs.
        TongueTwisterState.category = arguments != null ? arguments.getInt("category") : 1;
        Context requireContext = requireContext();
        this.dbHelper = new SoundDatabaseHelper(requireContext);
        this.items = new ArrayList();
        View view2 = getView();
        // Uses the same IDs the binding was built from; populateList and onResume work through
        // these fields rather than through the binding.
        this.recyclerView = view2 != null ? (RecyclerView) view2.findViewById(R.id.tt_rv) : null;
        View view3 = getView();
        this.emptyView = view3 != null ? (TextView) view3.findViewById(R.id.no_fav) : null;
        TtPlayBinding ttPlayBinding = this.ttBinding;
        if (ttPlayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ttBinding");
            throw null;
        }
        // The empty-state text starts hidden; only the favourite block can make it visible.
        ttPlayBinding.noFav.setVisibility(View.INVISIBLE);
        Bundle arguments2 = getArguments();
        // Each category block has the same shape. It sets the activity's top_bar_title, which the
        // host activity must contain, and reads every row of the category's table. Each row
        // becomes a SoundRecord from its first two string columns and its third int column, and
        // the list is then published and displayed. An empty or null cursor starts a DataLoader
        // for the category instead.
        if ((arguments2 != null && arguments2.getInt("category") == 1 ? 1 : 0) != 0) {
            ((TextView) requireActivity().findViewById(R.id.top_bar_title)).setText(getString(R.string.short_tongue_twister));
            SoundDatabaseHelper soundDatabaseHelper = this.dbHelper;
            Intrinsics.checkNotNull(soundDatabaseHelper);
            Cursor rawQuery = soundDatabaseHelper.getReadableDatabase().rawQuery("SELECT * FROM " + soundDatabaseHelper.tableShort, null);
            // getCount() above zero means moveToFirst succeeds, so a non-empty table reaches
            // populateList.
            if (rawQuery != null && rawQuery.getCount() > 0) {
                if (rawQuery.moveToFirst()) {
                    do {
                        ArrayList arrayList = this.items;
                        Intrinsics.checkNotNull(arrayList);
                        arrayList.add(new SoundRecord(rawQuery.getString(0), rawQuery.getString(1), rawQuery.getInt(2)));
                    } while (rawQuery.moveToNext());
                    // savedItems and items are now the same object, so the markers populateList
                    // inserts next also appear in savedItems.
                    TongueTwisterState.savedItems = this.items;
                    ArrayList arrayList2 = this.items;
                    Intrinsics.checkNotNull(arrayList2);
                    populateList(arrayList2);
                }
                rawQuery.close();
            } else {
                if (rawQuery != null) rawQuery.close();
                Context requireContext2 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                // The cursor is closed before the loader starts. requireArguments would throw
                // without arguments, but this block runs only when they exist.
                new DataLoader(this, requireContext2, requireArguments().getInt("category")).execute(new Void[0]);
            }
        }
        Bundle arguments3 = getArguments();
        // Same steps as the short block, against the medium table.
        if ((arguments3 != null && arguments3.getInt("category") == 2 ? 1 : 0) != 0) {
            ((TextView) requireActivity().findViewById(R.id.top_bar_title)).setText(getString(R.string.medium_tongue_twister));
            SoundDatabaseHelper soundDatabaseHelper2 = this.dbHelper;
            Intrinsics.checkNotNull(soundDatabaseHelper2);
            Cursor rawQuery2 = soundDatabaseHelper2.getReadableDatabase().rawQuery("SELECT * FROM " + soundDatabaseHelper2.tableMedium, null);
            if (rawQuery2 != null && rawQuery2.getCount() > 0) {
                if (rawQuery2.moveToFirst()) {
                    do {
                        ArrayList arrayList3 = this.items;
                        Intrinsics.checkNotNull(arrayList3);
                        arrayList3.add(new SoundRecord(rawQuery2.getString(0), rawQuery2.getString(1), rawQuery2.getInt(2)));
                    } while (rawQuery2.moveToNext());
                    TongueTwisterState.savedItems = this.items;
                    ArrayList arrayList4 = this.items;
                    Intrinsics.checkNotNull(arrayList4);
                    populateList(arrayList4);
                }
                rawQuery2.close();
            } else {
                if (rawQuery2 != null) rawQuery2.close();
                Context requireContext3 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext(...)");
                new DataLoader(this, requireContext3, requireArguments().getInt("category")).execute(new Void[0]);
            }
        }
        Bundle arguments4 = getArguments();
        // Same steps as the short block, against the long table.
        if ((arguments4 != null && arguments4.getInt("category") == 3 ? 1 : 0) != 0) {
            ((TextView) requireActivity().findViewById(R.id.top_bar_title)).setText(getString(R.string.long_tongue_twister));
            SoundDatabaseHelper soundDatabaseHelper3 = this.dbHelper;
            Intrinsics.checkNotNull(soundDatabaseHelper3);
            Cursor rawQuery3 = soundDatabaseHelper3.getReadableDatabase().rawQuery("SELECT * FROM " + soundDatabaseHelper3.tableLong, null);
            if (rawQuery3 != null && rawQuery3.getCount() > 0) {
                if (rawQuery3.moveToFirst()) {
                    do {
                        ArrayList arrayList5 = this.items;
                        Intrinsics.checkNotNull(arrayList5);
                        arrayList5.add(new SoundRecord(rawQuery3.getString(0), rawQuery3.getString(1), rawQuery3.getInt(2)));
                    } while (rawQuery3.moveToNext());
                    TongueTwisterState.savedItems = this.items;
                    ArrayList arrayList6 = this.items;
                    Intrinsics.checkNotNull(arrayList6);
                    populateList(arrayList6);
                }
                rawQuery3.close();
            } else {
                if (rawQuery3 != null) rawQuery3.close();
                Context requireContext4 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext(...)");
                new DataLoader(this, requireContext4, requireArguments().getInt("category")).execute(new Void[0]);
            }
        }
        Bundle arguments5 = getArguments();
        // Same steps as the short block, against the top table.
        if ((arguments5 != null && arguments5.getInt("category") == 4 ? 1 : 0) != 0) {
            ((TextView) requireActivity().findViewById(R.id.top_bar_title)).setText(getString(R.string.top_tongue_twister));
            SoundDatabaseHelper soundDatabaseHelper5 = this.dbHelper;
            Intrinsics.checkNotNull(soundDatabaseHelper5);
            Cursor rawQuery5 = soundDatabaseHelper5.getReadableDatabase().rawQuery("SELECT * FROM " + soundDatabaseHelper5.tableTop, null);
            if (rawQuery5 != null && rawQuery5.getCount() > 0) {
                if (rawQuery5.moveToFirst()) {
                    do {
                        ArrayList arrayList9 = this.items;
                        Intrinsics.checkNotNull(arrayList9);
                        arrayList9.add(new SoundRecord(rawQuery5.getString(0), rawQuery5.getString(1), rawQuery5.getInt(2)));
                    } while (rawQuery5.moveToNext());
                    TongueTwisterState.savedItems = this.items;
                    ArrayList arrayList10 = this.items;
                    Intrinsics.checkNotNull(arrayList10);
                    populateList(arrayList10);
                }
                rawQuery5.close();
            } else {
                if (rawQuery5 != null) rawQuery5.close();
                Context requireContext5 = requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext(...)");
                // Repeats the argument lookup into a boxed Integer; the bundle was non-null for
                // the check that entered this block, so checkNotNull passes with the same
                // category.
                Bundle arguments7 = getArguments();
                Integer category;
                if (arguments7 != null) {
                    category = arguments7.getInt("category");
                } else {
                    category = null;
                }
                Intrinsics.checkNotNull(category);
                int intValue = category;
                new DataLoader(this, requireContext5, intValue).execute(new Void[0]);
            }
        }
        // The favourite category never falls back to DataLoader. An empty table shows the empty-state
        // text with the list INVISIBLE, and a non-empty one makes the list visible before it is
        // filled.
        Bundle arguments6 = getArguments();
        if ((arguments6 != null && arguments6.getInt("category") == 5 ? 1 : 0) != 0) {
            ((TextView) requireActivity().findViewById(R.id.top_bar_title)).setText(getString(R.string.favourite_tongue_twister));
            SoundDatabaseHelper soundDatabaseHelper4 = this.dbHelper;
            Intrinsics.checkNotNull(soundDatabaseHelper4);
            Cursor rawQuery4 = soundDatabaseHelper4.getReadableDatabase().rawQuery("SELECT * FROM " + soundDatabaseHelper4.tableFavourite, null);
            if (rawQuery4 != null && rawQuery4.getCount() > 0) {
                TtPlayBinding ttPlayBinding2 = this.ttBinding;
                if (ttPlayBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ttBinding");
                    throw null;
                }
                ttPlayBinding2.ttRv.setVisibility(View.VISIBLE);
                TtPlayBinding ttPlayBinding3 = this.ttBinding;
                if (ttPlayBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ttBinding");
                    throw null;
                }
                ttPlayBinding3.noFav.setVisibility(View.INVISIBLE);
                if (rawQuery4.moveToFirst()) {
                    do {
                        ArrayList arrayList7 = this.items;
                        Intrinsics.checkNotNull(arrayList7);
                        arrayList7.add(new SoundRecord(rawQuery4.getString(0), rawQuery4.getString(1), rawQuery4.getInt(2)));
                    } while (rawQuery4.moveToNext());
                    TongueTwisterState.savedItems = this.items;
                    ArrayList arrayList8 = this.items;
                    Intrinsics.checkNotNull(arrayList8);
                    populateList(arrayList8);
                }
                rawQuery4.close();
                // Returning here skips the empty-state handling below.
                return;
            }
            if (rawQuery4 != null) rawQuery4.close();
            TtPlayBinding ttPlayBinding4 = this.ttBinding;
            if (ttPlayBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ttBinding");
                throw null;
            }
            ttPlayBinding4.ttRv.setVisibility(View.INVISIBLE);
            TtPlayBinding ttPlayBinding5 = this.ttBinding;
            if (ttPlayBinding5 != null) {
                ttPlayBinding5.noFav.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("ttBinding");
                throw null;
            }
        }
    }

    /**
     * Maps categories 1 to 4 onto asset files; any other value, including the favourite category
     * 5, opens nothing and returns an empty string. The file is read with one read call into a
     * buffer sized by available(), then decoded as UTF-8. An IOException prints its stack trace
     * and also yields an empty string.
     */
    public final String readAssetJson(int category) {
        InputStream file = null;
        try {
            if (category == 1) {
                file = requireActivity().getAssets().open("small.json");
            }
            if (category == 2) {
                file = requireActivity().getAssets().open("meduim.json");
            }
            if (category == 3) {
                file = requireActivity().getAssets().open("long.json");
            }
            if (category == 4) {
                file = requireActivity().getAssets().open("top.json");
            }
            if (file != null) {
                byte[] buffer = new byte[file.available()];
                file.read(buffer);
                file.close();
                Charset forName = Charset.forName("UTF-8");
                Intrinsics.checkNotNullExpressionValue(forName, "forName(...)");
                return new String(buffer, forName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public final void populateList(ArrayList list) {
        // Inserts String markers among the records at positions chosen by list size. Each insert
        // shifts later items: with 50 records, "one" lands at 9 and "two" at 22, leaving 12
        // records between them, and the list ends with 54 entries. Each branch's smallest size
        // exceeds its largest insert index, so add never goes out of range. Lists of fewer than 5,
        // 21 to 24, or 35 to 37 records match no branch and get no markers.
        if (list.size() >= 50) {
            list.add(9, "one");
            list.add(22, "two");
            list.add(35, "three");
            list.add(48, "four");
        } else if (list.size() >= 38) {
            list.add(9, "one");
            list.add(22, "two");
            list.add(35, "three");
        } else if (list.size() >= 25 && list.size() < 35) {
            list.add(9, "one");
            list.add(22, "two");
        } else if (list.size() >= 10 && list.size() <= 20) {
            list.add(8, "one");
        } else if (list.size() >= 5 && list.size() < 10) {
            list.add(4, "one");
        }
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // The adapter receives this fragment and the list with its markers; each call replaces any
        // earlier adapter on the RecyclerView.
        adapter = new TongueTwisterAdapter(requireActivity, this, list);
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        RecyclerView recyclerView2 = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView2);
        recyclerView2.setHasFixedSize(true);
        RecyclerView recyclerView3 = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView3);
        recyclerView3.setAdapter(adapter);
    }
}
