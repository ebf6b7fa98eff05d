/*
 * Tests the text translation screen, which each test opens from Home's card through
 * TranslateScreens.open. It covers translating typed and recognized text, history rows, speaking
 * the input, swapping languages and refusing empty input. Expected translations are computed with
 * Apertium.translate from "en" to "es" on the same text, so the assertions follow that output and
 * do not fix the Spanish. translate sets the input, clicks, and waits until translate_btn shows
 * again.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.app.text_extract_ai.model.TimestampData;
import com.app.text_extract_ai.room.entity.TextTranslationEntity;
import com.app.text_extract_ai.view_model.ExtractionDataViewModel;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.TextTranslationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import db.Initializer;
import localservice.Apertium;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextTranslationTest {
    private StartFlow app;

    @Before
    public void openFromHome() throws Exception {
        app = TranslateScreens.open(R.id.cardTexttranslation);
    }

    private <T extends View> T view(int id) {
        return app.activity.findViewById(id);
    }

    /**
     * The primary navigation fragment of the nav host's child manager is the destination on
     * screen. The cast assumes it is the text translation screen.
     */
    private TextTranslationFragment screen() {
        return (TextTranslationFragment) app.activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void translate(String input) throws Exception {
        ((TextView) view(R.id.src_tv)).setText(input);
        app.click(R.id.translate_btn);
        // The test treats translate_btn becoming visible again as the sign that the translation
        // finished.
        TranslateScreens.waitFor(app, () -> view(R.id.translate_btn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void typedSentencesAreTranslatedIntoSpanishAndKeptInHistory() throws Exception {
        translate("Good morning.");
        assertEquals(Apertium.translate("Good morning.", "en", "es"), text(R.id.dst_tv));
        assertEquals(View.VISIBLE, view(R.id.trans_view).getVisibility());
        translate("The house is big.");
        assertEquals(Apertium.translate("The house is big.", "en", "es"), text(R.id.dst_tv));

        // Back on Home, which gathers History's data again.
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        app.idle();
        assertEquals(R.id.home, app.screen());
        List<String> rows = new ArrayList<>();
        // The rows from every history group are flattened into "source = target" strings.
        // rows.toString() is used as the failure message so that all rows are shown.
        for (TimestampData group : ExtractionDataViewModel.Companion.getHistoryList()) {
            for (Object row : group.getData()) {
                if (row instanceof TextTranslationEntity) {
                    rows.add(((TextTranslationEntity) row).getSourceText() + " = " + ((TextTranslationEntity) row).getTargetText());
                }
            }
        }
        assertTrue(rows.toString(), rows.contains("Good morning. = " + Apertium.translate("Good morning.", "en", "es")));
        assertTrue(rows.toString(), rows.contains("The house is big. = " + Apertium.translate("The house is big.", "en", "es")));
    }

    @Test
    public void listenSpeaksTheInputInItsLanguage() {
        ((TextView) view(R.id.src_tv)).setText("Good morning");
        app.click(R.id.listen_src);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("Good morning", tts.getLastSpokenText());
        // English input is spoken with the en-US locale, and QUEUE_FLUSH means new speech replaces
        // anything still queued.
        assertEquals(Locale.forLanguageTag("en-US"), tts.getCurrentLanguage());
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
    }

    @Test
    public void listenInALanguageWithNoVoiceSpeaksInThatLanguage() {
        // commit writes the preferences before the screen is left and reopened, so the new screen
        // reads Catalan as its source language.
        Initializer.preferences().edit().putString("Src_Lang_code", "ca").putString("Src_Lang_name", "Catalan").commit();
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        app.idle();
        app.click(R.id.cardTexttranslation);
        ((TextView) view(R.id.src_tv)).setText("Bon dia");
        app.click(R.id.listen_src);
        assertEquals(Locale.forLanguageTag("ca"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
    }

    @Test
    public void comingBackToTheScreenReleasesTheEngineItReplacesAndStillSpeaks() {
        // The first engine is kept, so that after a trip to sound settings and back it can be
        // checked as shut down, while the new engine still speaks.
        TextToSpeech first = screen().textToSpeech;
        app.nav().navigate(R.id.soundSetting);
        app.idle();
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        app.idle();
        assertTrue(shadowOf(first).isShutdown());
        ((TextView) view(R.id.src_tv)).setText("Good morning");
        app.click(R.id.listen_src);
        ShadowTextToSpeech tts = shadowOf(screen().textToSpeech);
        assertFalse(tts.isShutdown());
        assertEquals("Good morning", tts.getLastSpokenText());
    }

    @Test
    public void swapExchangesLanguagesAndTexts() {
        ((TextView) view(R.id.src_tv)).setText("Good morning");
        String source = text(R.id.src_language), target = text(R.id.dst_language);
        // Swap exchanges the two language labels and moves the input text to the output, leaving
        // the input empty.
        app.click(R.id.swap_in_translate);
        assertEquals(target, text(R.id.src_language));
        assertEquals(source, text(R.id.dst_language));
        assertEquals("", text(R.id.src_tv));
        assertEquals("Good morning", text(R.id.dst_tv));
    }

    @Test
    public void aRecognizerResultFillsTheInputAndIsTranslated() throws Exception {
        // recognizerInstalled is called before speak_src is clicked. recognize then returns the
        // intent the screen asked for.
        TranslateScreens.recognizerInstalled(app.activity);
        app.click(R.id.speak_src);
        Intent asked = TranslateScreens.recognize(app, "good morning");
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals("good morning", text(R.id.src_tv).trim());
        TranslateScreens.waitFor(app, () -> view(R.id.translate_btn).getVisibility() == View.VISIBLE);
        assertEquals(Apertium.translate("good morning", "en", "es"), text(R.id.dst_tv));
    }

    @Test
    public void offlineARecognizerResultOnlyFillsTheInput() {
        TranslateScreens.recognizerInstalled(app.activity);
        app.click(R.id.speak_src);
        // The app goes offline after the recognizer starts and before its result arrives. The
        // result then only fills the input and starts no translation, so the button stays visible
        // and the progress stays gone.
        TranslateScreens.offline(app.activity);
        TranslateScreens.recognize(app, "good morning");
        assertEquals("good morning", text(R.id.src_tv).trim());
        assertEquals(View.VISIBLE, view(R.id.translate_btn).getVisibility());
        assertEquals(View.GONE, view(R.id.trans_prog).getVisibility());
    }

    @Test
    public void anEmptyInputIsNotTranslated() {
        // An empty input gives the toast, and the button and progress stay as they were.
        app.click(R.id.translate_btn);
        assertEquals("Please Enter text to translate", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.translate_btn).getVisibility());
        assertEquals(View.GONE, view(R.id.trans_prog).getVisibility());
    }
}
