/*
 * Drives the voice conversation screen from the home card and checks each side's recognition,
 * translation and speech. Before each test a speech recognizer is registered, so mic taps start a
 * recognition activity. TranslateScreens.recognize hands back the intent the screen asked with and
 * delivers the spoken text. Expected translations come from the same Apertium.translate call, and
 * speech is read from Robolectric's TextToSpeech shadow.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.adapters.LearnLangAdapter;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.ConversationFragment;

import db.Initializer;
import localservice.Apertium;
import n5.LanguageItem;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    private StartFlow app;

    @Before
    public void openFromHome() throws Exception {
        // Each test opens the screen fresh from home, so a language picked in one test never
        // carries into another.
        app = TranslateScreens.open(R.id.cardVoiceconversation);
        TranslateScreens.recognizerInstalled(app.activity);
    }

    private ConversationFragment screen() {
        // The primary navigation fragment of the nav host is the current destination; the cast
        // fails if another screen is on top.
        return (ConversationFragment) app.activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private String text(int id) {
        return ((TextView) app.activity.findViewById(id)).getText().toString();
    }

    /** Picks the target language by name in the picker, as a user taps it. */
    private void pickTarget(String name) {
        app.click(R.id.dst_lang_tv);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.learn_language_list);
        // The list is laid out 480 by 4000 pixels so its rows get view holders. A matching row
        // below that height has no holder, and the lookup would then return null. A name with no
        // match clicks nothing, and the caller's assertion then fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<LanguageItem> items = ((LearnLangAdapter) list.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName().equals(name)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // Runs the work the picker posts after the tap, such as updating the label and saving the
        // voice code.
        app.idle();
    }

    private void waitForTurn() throws Exception {
        // Both mic buttons showing again is taken as the end of a turn; waitFor polls until then.
        TranslateScreens.waitFor(app, () -> app.activity.findViewById(R.id.mic_src).getVisibility() == View.VISIBLE
                && app.activity.findViewById(R.id.mic_dst).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theLeftSideIsTranslatedIntoThePickedLanguageAndSpoken() throws Exception {
        pickTarget("Spanish");
        assertEquals("Spanish", text(R.id.dst_lang_tv));
        // Picking the language also stores its voice code in preferences, and the right side later
        // recognizes and speaks with that code.
        assertEquals("es-ES", Initializer.preferences().getString("dst_voice_code_conv", null));

        app.click(R.id.mic_src);
        Intent asked = TranslateScreens.recognize(app, "good morning");
        // The left mic asks the recognizer in the source side's voice, en-US by default.
        assertEquals("en-US", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        waitForTurn();
        String spanish = Apertium.translate("good morning", "en", "es");
        assertEquals("good morning", text(R.id.src_tv));
        assertEquals(spanish, text(R.id.dst_tv));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(spanish, tts.getLastSpokenText());
        // The translation is spoken in the target's stored voice locale, not the source's.
        assertEquals(Locale.forLanguageTag("es-ES"), tts.getCurrentLanguage());
    }

    @Test
    public void theRightSideIsTranslatedTheOtherWay() throws Exception {
        pickTarget("Spanish");
        app.click(R.id.mic_dst);
        Intent asked = TranslateScreens.recognize(app, "buenos días");
        // The right mic asks in the target's voice; its text is translated from es to en and
        // spoken in en-US.
        assertEquals("es-ES", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        waitForTurn();
        assertEquals(Apertium.translate("buenos días", "es", "en"), text(R.id.dst_tv));
        assertEquals(Locale.forLanguageTag("en-US"), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
    }

    @Test
    public void aLanguageWithNoVoiceIsSpokenInThatLanguage() {
        // A bare code such as "ca" is passed straight through and becomes the speech locale as a
        // language tag.
        screen().speakText("ca", "Bon dia");
        ShadowTextToSpeech tts = shadowOf(screen().textToSpeech);
        assertEquals("Bon dia", tts.getLastSpokenText());
        assertEquals(Locale.forLanguageTag("ca"), tts.getCurrentLanguage());
    }

    @Test
    public void comingBackToTheScreenReleasesTheEngineItReplaces() {
        // Leaving for the sound settings and coming back gives the screen a new engine; the old
        // one must be shut down and the new one left live.
        TextToSpeech first = screen().textToSpeech;
        app.nav().navigate(R.id.soundSetting);
        app.idle();
        app.activity.getOnBackPressedDispatcher().onBackPressed();
        app.idle();
        assertTrue(shadowOf(first).isShutdown());
        assertFalse(shadowOf(screen().textToSpeech).isShutdown());
    }

    @Test
    public void swapExchangesTheSides() {
        String left = text(R.id.src_lang_tv), right = text(R.id.dst_lang_tv);
        app.click(R.id.swap_in_translate);
        assertEquals(right, text(R.id.src_lang_tv));
        assertEquals(left, text(R.id.dst_lang_tv));
        app.click(R.id.mic_src);
        // After the swap the left mic uses the former right side's voice, so the default target
        // speaks de-DE.
        assertEquals("de-DE", shadowOf(app.activity).getNextStartedActivityForResult().intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void withNoNetworkTheCodesMessageShows() {
        app.click(R.id.mic_src);
        // The network drops after the tap but before the result, so the failure arises while
        // translating the recognized text. The message shows, the mic comes back and no
        // translation panel appears.
        TranslateScreens.offline(app.activity);
        TranslateScreens.recognize(app, "good morning");
        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.mic_src).getVisibility());
        assertEquals(View.GONE, app.activity.findViewById(R.id.translated_layout).getVisibility());
    }
}
