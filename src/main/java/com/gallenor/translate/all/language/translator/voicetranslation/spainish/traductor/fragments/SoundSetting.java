/*
 * Lets the user pick a text-to-speech speed and pitch with two seek bars, play a sample, save or
 * reset the settings, and browse saved sound rows read from a SQLite table. onCreateView first
 * checks that every required view exists, then builds the binding, wires listeners, loads the
 * stored rows into SoundItem objects and attaches them to the list. It also shows or hides the
 * banner and native ad. The listeners are each built with this fragment, so they can reach its
 * public fields such as the seek bars, the current engine and the utterance-id containers.
 * speakText drops any existing TextToSpeech engine and creates a new one, handing speed, pitch and
 * sentence to the init listener.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.AdCallbackHolder;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.R;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.TextThumbSeekBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.fragment.app.Fragment;

import adapters.SavedSoundAdapter;

import bindings.FragmentSoundBinding;

import wrappers.ViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import ads.AdController;
import ads.AppState;

import database.SoundDatabaseHelper;

import listeners.AccentsClickListener;
import listeners.SeekListener;
import listeners.SoundClickListener;
import listeners.SoundItemClickListener;
import listeners.TtsInitListener;
import listeners.UtteranceListener;

import prefs.Prefs;

import interfaces.AdEventListener;

import androidx.viewbinding.ViewBindings;

import models.SoundItem;

import analytics.AnalyticsLogger;

public final class SoundSetting extends Fragment implements AdEventListener {
    /**
     * Offset added to 20 in the seek-bar check below; at 0 both bars must read exactly 20 to count
     * as untouched.
     */
    public static final int INITIAL_STATE = 0;

    public FragmentSoundBinding binding;
    public ImageButton accentsButton;
    public TextView titleText;
    public TextThumbSeekBar speedSeekBar, pitchSeekBar;
    public FloatingActionButton saveButton;
    public FloatingActionButton playButton;
    public LinearLayout resetButton;
    public ProgressBar progressBar;
    public RecyclerView savedSoundsList;
    public SavedSoundAdapter soundAdapter;

    /**
     * Created empty in the constructor and filled with the utterance id in onCreateView.
     */
    public final Bundle extras;
    public ArrayList<SoundItem> soundList;
    public TextToSpeech textToSpeech;
    public float pitchValue = 1f, speedValue = 1f; // what both bars give at their starting progress of 20
    /**
     * Filled in onCreateView with the same utterance id as extras.
     */
    public final HashMap<String, String> extraParams = new HashMap<>();

    @Override
    public void logAdEvent(@NonNull String eventName) {
        // Impressions and clicks of the splash native ad are dropped; every other event is logged
        // with this fragment's context, and requireContext throws if the fragment is no longer
        // attached.
        if (!(eventName.equals("Splash_Native_Impression") ||
              eventName.equals("Splash_Native_Click")))
            AnalyticsLogger.logContextEvent(requireContext(), eventName);
    }

    public SoundSetting() {
        extras = new Bundle();
    }

    /**
     * Shows the progress bar and swaps the play icon before the engine exists. The old engine is
     * stopped and shut down before a new one is made, so two engines never stay alive together.
     * The last argument to TtsInitListener is 0 when an engine already existed and 1 on the first
     * call.
     */
    public void speakText(String sentence, float speed, float pitch) {
        progressBar.setVisibility(View.VISIBLE);
        // drawable shown while the text is being spoken
        playButton.setImageResource(2131231566);
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
            textToSpeech = new TextToSpeech(
                    requireContext(), new TtsInitListener(this, speed, pitch, sentence, 0));
        } else {
            textToSpeech = new TextToSpeech(requireContext(), new TtsInitListener(this, speed, pitch, sentence, 1));
        }

        // Set on the newly built engine each time, because any earlier instance was thrown away
        // above.
        textToSpeech.setOnUtteranceProgressListener(new UtteranceListener(this, 2));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View view = getLayoutInflater().inflate(R.layout.fragment_sound__setting, container, false);

        // Every view of the layout is required; the first missing one is reported by its resource name
        int missingId;
        // Each check stores its id in missingId before testing, so break missing leaves the id of
        // the first absent view. Reaching break bound skips the throw.
        bound:
        {
            missing:
            {
                missingId = R.id.accents;
                if (ViewBindings.findChildViewById(view, R.id.accents) == null) break missing;
                missingId = R.id.back_from_sound_setting;
                ImageButton backButton = ViewBindings.findChildViewById(view, R.id.back_from_sound_setting);
                if (backButton == null) break missing;
                missingId = R.id.banner_container_collapsable;
                FrameLayout bannerContainer = ViewBindings.findChildViewById(view, R.id.banner_container_collapsable);
                if (bannerContainer == null) break missing;
                missingId = R.id.native_ad_view;
                View nativeAdView = ViewBindings.findChildViewById(view, R.id.native_ad_view);
                if (nativeAdView == null) break missing;
                // The cast means a native_ad_view that is not a FrameLayout throws
                // ClassCastException here.
                ViewWrapper nativeAdWrapper = new ViewWrapper((FrameLayout) nativeAdView, 20);
                missingId = R.id.pitch_seekbar;
                if (ViewBindings.findChildViewById(view, R.id.pitch_seekbar) == null) break missing;
                missingId = R.id.pitch_text;
                if (ViewBindings.findChildViewById(view, R.id.pitch_text) == null) break missing;
                missingId = R.id.play_sound;
                if (ViewBindings.findChildViewById(view, R.id.play_sound) == null) break missing;
                missingId = R.id.progress_in_sound_setting;
                if (ViewBindings.findChildViewById(view, R.id.progress_in_sound_setting) == null) break missing;
                missingId = R.id.reset_sound;
                if (ViewBindings.findChildViewById(view, R.id.reset_sound) == null) break missing;
                missingId = R.id.save_sound;
                if (ViewBindings.findChildViewById(view, R.id.save_sound) == null) break missing;
                missingId = R.id.saved_sounds_rv;
                if (ViewBindings.findChildViewById(view, R.id.saved_sounds_rv) == null) break missing;
                missingId = R.id.speed_seekbar;
                if (ViewBindings.findChildViewById(view, R.id.speed_seekbar) == null) break missing;
                missingId = R.id.speed_text;
                if (ViewBindings.findChildViewById(view, R.id.speed_text) == null) break missing;
                missingId = R.id.text;
                if (ViewBindings.findChildViewById(view, R.id.text) == null) break missing;
                // Only the back button, banner container and native ad wrapper go into the
                // binding; the other views are looked up again below.
                binding = new FragmentSoundBinding(backButton, bannerContainer, nativeAdWrapper);
                break bound;
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }

        // These fields come from the view inflated above (getView() is still null here).
        accentsButton = view.findViewById(R.id.accents);
        titleText = view.findViewById(R.id.text);
        speedSeekBar = view.findViewById(R.id.speed_seekbar);
        pitchSeekBar = view.findViewById(R.id.pitch_seekbar);
        saveButton = view.findViewById(R.id.save_sound);
        playButton = view.findViewById(R.id.play_sound);
        savedSoundsList = view.findViewById(R.id.saved_sounds_rv);
        resetButton = view.findViewById(R.id.reset_sound);
        progressBar = view.findViewById(R.id.progress_in_sound_setting);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        extraParams.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "vtabc");
        extras.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "vtabc");

        // Asserts are normally disabled at runtime, so they stop nothing, but every id read here
        // was already checked by the block above.
        assert speedSeekBar != null;
        assert pitchSeekBar != null;
        // Example: speed 20 and pitch 20 hide reset and disable save at half opacity. Speed 20 and
        // pitch 35 take the else branch, showing reset and enabling save.
        if (speedSeekBar.getProgress() == INITIAL_STATE+20 && pitchSeekBar.getProgress() == INITIAL_STATE+20) {
            assert resetButton != null;

            resetButton.setVisibility(View.GONE);

            assert saveButton != null;

            saveButton.setEnabled(false);
            saveButton.setAlpha(0.5f);
        } else {
            assert resetButton != null;

            resetButton.setVisibility(View.VISIBLE);

            assert saveButton != null;

            saveButton.setEnabled(true);
            saveButton.setAlpha(1f);
        }

        binding.backButton.setOnClickListener(new SoundClickListener(this, 0));
        // Both bars share one listener type; 0 is given for speed and 1 for pitch.
        speedSeekBar.setOnSeekBarChangeListener(new SeekListener(this, 0));
        pitchSeekBar.setOnSeekBarChangeListener(new SeekListener(this, 1));
        assert resetButton != null;

        resetButton.setOnClickListener(new SoundClickListener(this, 1));
        accentsButton.setOnClickListener(new AccentsClickListener(0));
        assert saveButton != null;

        saveButton.setOnClickListener(new SoundClickListener(this, 2));
        assert playButton != null;

        playButton.setOnClickListener(new SoundClickListener(this, 3));

        // Reads every row of the helper's table with SELECT *, so columns are taken by position in
        // table order. Columns 2 and 3 are stored as text and parsed to floats, so a non-numeric
        // value throws NumberFormatException.
        SoundDatabaseHelper dbHelper = new SoundDatabaseHelper(requireActivity());
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT * FROM " + dbHelper.tableName, null);

        soundList = new ArrayList<>();
        // An empty table still reaches setupSoundList, so the list always gets an adapter, even an
        // empty one.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    soundList.add(new SoundItem(
                            cursor.getString(0),
                            cursor.getString(1),
                            Float.parseFloat(cursor.getString(2)),
                            Float.parseFloat(cursor.getString(3)),
                            cursor.getInt(4)
                    ));
                } while (cursor.moveToNext());

                setupSoundList(soundList);
            }
            cursor.close();
        } else {
            if (cursor != null) cursor.close();
            setupSoundList(soundList);
        }
        // Closing the helper also closes the readable database opened above; the cursor was
        // already closed in either branch.
        dbHelper.close();

        // Example: three saved rows hide the native ad frame; zero to two leave its visibility
        // alone.
        if (soundList.size() > 2) {
            ((FrameLayout) binding.nativeAdView.view).setVisibility(View.GONE);
        }

        // Static hook so ad events reach logAdEvent; it keeps a reference to this fragment until
        // something replaces it.
        AdCallbackHolder.adEventListener = this;

        // "on".equals also treats a null preference as off.
        if ("on".equals(AppState.settings.soundEnabledPref)) {
            binding.bannerContainer.setVisibility(View.VISIBLE);
        } else {
            binding.bannerContainer.setVisibility(View.GONE);
        }

        AnalyticsLogger.logScreenView("SoundSetting");

        // The subscription flag defaults to false when absent, so a user with no stored flag is
        // shown the native ad.
        if (!Prefs.getBoolean("is_subscribed", false)) {
            AdController.showNativeAd(requireActivity(), (FrameLayout) binding.nativeAdView.view, "SoundSetting", false,
                    this, null, 40);
        } else {
            ((FrameLayout) binding.nativeAdView.view).setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Builds a fresh adapter on every call. The click listener receives the same list the adapter
     * shows, so a clicked position maps to the same item. Lists with more than two items hide the
     * native ad frame.
     */
    public void setupSoundList(ArrayList<SoundItem> soundItems) {
        if (soundItems.size() > 2) {
            ((FrameLayout) binding.nativeAdView.view).setVisibility(View.GONE);
        }
        soundAdapter = new SavedSoundAdapter(requireContext(), soundItems, new SoundItemClickListener(this, soundItems, 1));
        assert savedSoundsList != null;
        savedSoundsList.setHasFixedSize(true);
        savedSoundsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        savedSoundsList.setAdapter(soundAdapter);
    }
}
