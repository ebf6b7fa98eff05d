/*
 * Exercises the learn-language screen and its result screen: the language pair read from and
 * written to Initializer's preferences, the two pickers filled from languages_list.json, and a
 * translation request sent to the LocalServer that home() points the app at. Tests reach Home
 * through home(), open the screen with learn(), and use await() to idle the main looper while a
 * request is answered on another thread. Toasts, dialogs, logs, the clipboard and text-to-speech
 * are read through Robolectric's shadows.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import db.Initializer;
import localservice.LocalServer;
import n5.LanguagesResponse;
import o4.ActivityUtils;

@RunWith(RobolectricTestRunner.class)
public class LearnLanguageTest {
    /**
     * The text the result screen shows in its pronunciation field after the learn screen's
     * translation.
     */
    private static final String NOT_AVAILABLE = "Pronunciation for the selected language is not available";

    /** From the launcher to Home (the language grid's first language, onboarding skipped). */
    private static StartFlow home() throws Exception {
        // Points the app's requests at the local server, so the translation and voices requests in
        // these tests reach it.
        LocalServer.start().pointAppAt();
        StartFlow app = StartFlow.start();
        ((RecyclerView) app.activity.findViewById(R.id.rvlanguage)).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.click(R.id.tvnext);
        app.click(R.id.skip_btn);
        return app;
    }

    private static StartFlow learn(StartFlow app) {
        // The screen reads the pair as it opens, so preference changes made before this call are
        // the ones it shows.
        app.nav().navigate(R.id.action_home_to_learnLanguage);
        app.idle();
        return app;
    }

    private static String text(StartFlow app, int id) {
        return ((TextView) app.activity.findViewById(id)).getText().toString();
    }

    /** Waits for the translation request, which answers on another thread. */
    private static void await(StartFlow app, java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 400 × 50 ms = 20 s; on timeout it returns without failing and the caller's
        // assertion reports it.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Each pass idles the main looper so a reply posted there is handled.
            app.idle();
        }
    }

    private static RecyclerView openPicker(StartFlow app, int button) {
        app.click(button);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.learn_language_list);
        // The dialog's list gets no layout of its own under Robolectric; measuring and a layout
        // 20000 pixels tall give every position a view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    @Test
    public void thePairComesFromThePreferences() throws Exception {
        StartFlow app = home();
        // commit, not apply, so the values are written before learn() opens the screen.
        Initializer.preferences().edit().putString("Src_Lang_code", "fr").putString("Src_Lang_name", "French")
                .putString("Tar_Lang_code", "de").putString("Tar_Lang_name", "German").commit();
        learn(app);
        assertEquals("French", text(app, R.id.source_language_name));
        assertEquals("German", text(app, R.id.target_language_name));
        assertEquals(app.activity.getString(R.string.learn_language), text(app, R.id.top_bar_title));
    }

    @Test
    public void swapExchangesThePairAndKeepsIt() throws Exception {
        StartFlow app = learn(home());
        app.click(R.id.swap_button);
        // Before the swap the pair is English to Spanish; afterwards the names are exchanged and
        // the preferences hold the new codes and names.
        assertEquals("Spanish", text(app, R.id.source_language_name));
        assertEquals("English", text(app, R.id.target_language_name));
        assertEquals("es", Initializer.preferences().getString("Src_Lang_code", null));
        assertEquals("English", Initializer.preferences().getString("Tar_Lang_name", null));
    }

    @Test
    public void thePickersListTheAssetLanguagesTheLastPickFirst() throws Exception {
        StartFlow app = learn(home());
        // The expected count comes from the same asset the pickers are filled from.
        int count = new Gson().fromJson(ActivityUtils.readAsset(app.activity, "languages_list.json"), LanguagesResponse.class).getLanguages().size();
        RecyclerView list = openPicker(app, R.id.source_button);
        assertEquals(count, list.getAdapter().getItemCount());
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Rows are plain TextViews; the loop clicks the first one reading German and stops.
            if (((TextView) row.itemView).getText().toString().equals("German")) {
                row.itemView.performClick();
                break;
            }
        }
        app.idle();
        assertEquals("German", text(app, R.id.source_language_name));
        assertEquals("de", Initializer.preferences().getString("Src_Lang_code", null));
        list = openPicker(app, R.id.target_button);
        assertEquals(count, list.getAdapter().getItemCount());
        // The last pick, German, comes first in the other picker, and the count stays the same.
        assertEquals("German", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void startTranslatesTheWordAndOpensTheResult() throws Exception {
        StartFlow app = learn(home());
        ((EditText) app.activity.findViewById(R.id.input_view)).setText("hello");
        app.click(R.id.start_button);
        // Returns once navigation to the result screen has happened, or after the wait runs out.
        await(app, () -> app.screen() == R.id.resultActivity);
        assertEquals(R.id.resultActivity, app.screen());
        assertEquals("hello", text(app, R.id.textview_From));
        assertEquals("hola", text(app, R.id.textview_to));
        // Language names are wrapped in parentheses on the result screen.
        assertEquals("(English)", text(app, R.id.translated_from_text));
        assertEquals("(Spanish)", text(app, R.id.translated_to_text));
        assertEquals(NOT_AVAILABLE, text(app, R.id.textview_pronounciation));
    }

    @Test
    public void aPairTheServiceLacksIsReported() throws Exception {
        StartFlow app = home();
        // English to French is a pair the service lacks, so the request fails.
        Initializer.preferences().edit().putString("Tar_Lang_code", "fr").putString("Tar_Lang_name", "French").commit();
        learn(app);
        ((EditText) app.activity.findViewById(R.id.input_view)).setText("hello");
        app.click(R.id.start_button);
        await(app, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to translate", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.learnLanguage, app.screen());
        // The screen stays put and start_button is enabled after the failure.
        assertTrue(app.activity.findViewById(R.id.start_button).isEnabled());
    }

    @Test
    public void anEmptyInputIsRefused() throws Exception {
        StartFlow app = learn(home());
        // With no text entered, the toast is checked straight away, without await.
        app.click(R.id.start_button);
        assertEquals("Please Enter text to translate", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.learnLanguage, app.screen());
    }

    @Test
    public void theResultCopiesShowsFullscreenAndSpeaks() throws Exception {
        StartFlow app = home();
        Bundle args = new Bundle();
        args.putString("SRC_TXT", "hello");
        args.putString("TRANS_TEXT", "hola");
        args.putString("SRC_LANG", "English");
        args.putString("TAR_LANG", "Spanish");
        args.putString("TAR_COD", "es");
        // Opened directly with its arguments, so no translation request is made.
        app.nav().navigate(R.id.resultActivity, args);
        app.idle();
        // the voices request meets the placeholder key's refusal; speech then takes assets/voices.json
        await(app, () -> !ShadowLog.getLogsForTag("ResultActivity").isEmpty());
        // The first log line under the screen's tag reports the refusal.
        assertTrue(ShadowLog.getLogsForTag("ResultActivity").get(0).msg.contains("refused (401)"));
        app.click(R.id.copy_tt);
        assertEquals("hola", app.activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        app.click(R.id.fullscree_tt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("hola", ((TextView) dialog.findViewById(R.id.text_fullscreen)).getText().toString());
        dialog.findViewById(R.id.close_fullscreen).performClick();
        // close_fullscreen dismisses the dialog.
        assertTrue(!dialog.isShowing());
        app.click(R.id.speak_tt);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("hola", shadowOf(tts).getLastSpokenText());
        // Speech takes TAR_COD as the locale's language.
        assertEquals("es", shadowOf(tts).getCurrentLanguage().getLanguage());
        app.click(R.id.speak_pp);
        // speak_pp is refused with a toast, since it has no text to speak.
        assertEquals("Can not speak on empty text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theResultSpeaksALanguageWithNoVoiceInThatLanguage() throws Exception {
        StartFlow app = home();
        Bundle args = new Bundle();
        args.putString("TRANS_TEXT", "bon dia");
        // Only the text and the Catalan code are passed, with no source text or language names.
        args.putString("TAR_COD", "ca");
        app.nav().navigate(R.id.resultActivity, args);
        app.idle();
        await(app, () -> !ShadowLog.getLogsForTag("ResultActivity").isEmpty());
        app.click(R.id.speak_tt);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("bon dia", shadowOf(tts).getLastSpokenText());
        // The locale asked for is exactly the code given, even with no voice in that language.
        assertEquals(Locale.forLanguageTag("ca"), shadowOf(tts).getCurrentLanguage());
    }
}
