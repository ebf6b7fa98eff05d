/*
 * Tests the sound settings screen that the menu's top bar opens. It covers moving the speed and
 * pitch bars, saving them as named presets, and listing, playing, selecting, deleting and
 * resetting them. soundSetting opens the screen, bars sets the two seek bars, and save fills and
 * confirms the name dialog. presets and storedPresets read the list and the database through
 * SoundDatabaseHelper. menu, row, list, text, engineReady and speedAndPitch come from TtScreens.
 * The asserted speeds and pitches follow progress × 5: for example, 40 gives 200 and 30 gives 150.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.TtScreens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import database.SoundDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SoundSettingTest {

    /** The top bar's sound entry, which the tongue-twister screens show. */
    private static StartFlow soundSetting() throws Exception {
        StartFlow app = menu();
        // The entry is asserted visible before it is clicked, so a hidden entry fails here instead
        // of letting the click do nothing.
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.sound_setting_main).getVisibility());
        app.click(R.id.sound_setting_main);
        return app;
    }

    private static void bars(StartFlow app, int speed, int pitch) {
        ((SeekBar) app.activity.findViewById(R.id.speed_seekbar)).setProgress(speed);
        ((SeekBar) app.activity.findViewById(R.id.pitch_seekbar)).setProgress(pitch);
    }

    /** Saves the bars as a preset named name; a second later, so each preset has its own key. */
    private static Dialog save(StartFlow app, String name) {
        // Idling for a second also runs anything posted to the main looper within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.click(R.id.save_sound);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.sound_name_et)).setText(name);
        // The dialog is returned still referenced, so callers can check whether confirming closed
        // it.
        dialog.findViewById(R.id.name_ok).performClick();
        idle();
        return dialog;
    }

    private static RecyclerView presets(StartFlow app) {
        return app.activity.findViewById(R.id.saved_sounds_rv);
    }

    /**
     * Each call opens a fresh helper and closes the cursor, so the count always reflects the rows
     * stored at that moment.
     */
    private static int storedPresets() {
        try (Cursor c = new SoundDatabaseHelper(RuntimeEnvironment.getApplication()).getAllSounds()) {
            return c.getCount();
        }
    }

    @Test
    public void theTopBarOpensIt() throws Exception {
        StartFlow app = soundSetting();
        assertEquals(R.id.soundSetting, app.screen());
        // With the premium icon gone the entry keeps the bar's end, and the title keeps its room
        assertEquals(app.activity.findViewById(R.id.top_actionbar).getWidth(), app.activity.findViewById(R.id.sound_setting_main).getRight());
        assertTrue(app.activity.findViewById(R.id.top_bar_title).getWidth() > 0);
        // On a fresh screen, reset is hidden and save is disabled.
        assertEquals(View.GONE, app.activity.findViewById(R.id.reset_sound).getVisibility());
        assertFalse(app.activity.findViewById(R.id.save_sound).isEnabled());
    }

    @Test
    public void playSpeaksTheSampleAtTheBarsSpeedAndPitch() throws Exception {
        StartFlow app = soundSetting();
        bars(app, 40, 10);
        app.click(R.id.play_sound);
        // The spoken text must be exactly the screen's sample text. Bars 40 and 10 give speed 200
        // and pitch 50.
        assertEquals(text(app, R.id.text), engineReady().getLastSpokenText());
        assertArrayEquals(new int[] {200, 50}, speedAndPitch());
    }

    @Test
    public void twoSavedPresetsAreListed() throws Exception {
        StartFlow app = soundSetting();
        bars(app, 40, 20); // pitch left at its start
        save(app, "Fast");
        bars(app, 10, 30);
        save(app, "Slow");
        assertEquals(2, storedPresets());
        RecyclerView list = presets(app);
        // Rows are listed in the order the presets were saved.
        assertEquals("Fast", ((TextView) row(list, 0, R.id.sound_name)).getText().toString());
        assertEquals("Slow", ((TextView) row(list, 1, R.id.sound_name)).getText().toString());
        try (Cursor fast = new SoundDatabaseHelper(RuntimeEnvironment.getApplication()).getAllSounds()) {
            assertTrue(fast.moveToFirst());
            assertEquals("1.0", fast.getString(2)); // the pitch bar was not moved
        }
    }

    @Test
    public void aPresetsPlaySpeaksTheSampleWithIt() throws Exception {
        StartFlow app = soundSetting();
        bars(app, 10, 30);
        save(app, "Slow");
        // Reset returns the bars to default before the preset plays, so the asserted 50 and 150
        // can only come from the preset saved at 10 and 30.
        app.click(R.id.reset_sound);
        row(presets(app), 0, R.id.sound_speak).performClick();
        assertEquals(text(app, R.id.text), engineReady().getLastSpokenText());
        assertArrayEquals(new int[] {50, 150}, speedAndPitch());
    }

    @Test
    public void theSelectedPresetIsTheTwisterPlayersVoice() throws Exception {
        StartFlow app = soundSetting();
        bars(app, 30, 40);
        save(app, "Mine");
        // Selecting the preset, going back to the menu and playing the first short twister must
        // use the preset. Bars 30 and 40 give 150 and 200.
        row(presets(app), 0, R.id.select_sound).performClick();
        app.nav().popBackStack();
        idle();
        row(list(app, R.id.short_tt), 0, R.id.parent).performClick();
        idle();
        engineReady();
        assertArrayEquals(new int[] {150, 200}, speedAndPitch());
    }

    @Test
    public void theSelectedPresetIsTheTextTranslationVoice() throws Exception {
        StartFlow app = soundSetting();
        bars(app, 30, 40);
        save(app, "Mine");
        row(presets(app), 0, R.id.select_sound).performClick();
        // The text translation screen's listen button must also pick up the selected preset.
        app.nav().navigate(R.id.text_translation);
        idle();
        ((TextView) app.activity.findViewById(R.id.src_tv)).setText("Good morning");
        app.click(R.id.listen_src);
        assertArrayEquals(new int[] {150, 200}, speedAndPitch());
    }

    @Test
    public void deletingAPresetRemovesIt() throws Exception {
        StartFlow app = soundSetting();
        bars(app, 30, 40);
        save(app, "Gone");
        // Deleting must clear both the visible list and the database row.
        row(presets(app), 0, R.id.sound_delete).performClick();
        idle();
        assertEquals(0, presets(app).getAdapter().getItemCount());
        assertEquals(0, storedPresets());
    }

    @Test
    public void resetReturnsTheBarsToTheDefault() throws Exception {
        StartFlow app = soundSetting();
        bars(app, 30, 40);
        app.click(R.id.reset_sound);
        // Default progress is 20 for both bars, which matches the stored pitch "1.0" of an unmoved
        // bar. Reset then hides itself again.
        assertEquals(20, ((SeekBar) app.activity.findViewById(R.id.speed_seekbar)).getProgress());
        assertEquals(20, ((SeekBar) app.activity.findViewById(R.id.pitch_seekbar)).getProgress());
        assertEquals(View.GONE, app.activity.findViewById(R.id.reset_sound).getVisibility());
    }

    @Test
    public void anEmptyPresetNameIsRefused() throws Exception {
        StartFlow app = soundSetting();
        bars(app, 30, 40);
        // An empty name must leave the dialog open with nothing stored, and cancel must close it.
        Dialog dialog = save(app, "");
        assertTrue(dialog.isShowing());
        assertEquals(0, storedPresets());
        dialog.findViewById(R.id.name_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
