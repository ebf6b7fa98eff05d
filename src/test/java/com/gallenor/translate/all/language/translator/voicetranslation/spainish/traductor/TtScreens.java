package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The way to the tongue-twister and sound screens, and what the tests read there. */
final class TtScreens {
    private TtScreens() {
    }

    /** From the start, past the language grid and the slides, to Home's tongue-twister card. */
    static StartFlow menu() throws Exception {
        // Notifications were allowed before, so Home's notification prompt doesn't stay open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StartFlow app = StartFlow.start();
        FirstRunTest.pickLanguage(app, 0);
        app.click(R.id.skip_btn);
        app.click(R.id.cardtonguetwister);
        idle();
        return app;
    }

    /** Opens a category from the menu and waits for its rows. */
    static RecyclerView list(StartFlow app, int card) throws Exception {
        app.click(card);
        RecyclerView rv = app.activity.findViewById(R.id.tt_rv);
        for (int i = 0; i < 200 && rv.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(rv.getAdapter() != null);
        idle();
        return rv;
    }

    /** Runs what is due and lets a frame pass, so lists lay out their rows. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static View row(RecyclerView rv, int position, int id) {
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(StartFlow app, int id) {
        return ((TextView) app.activity.findViewById(id)).getText().toString();
    }

    /** The last engine made comes up and speaks. */
    static ShadowTextToSpeech engineReady() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        return tts;
    }

    /** The last engine's speed and pitch, as percentages (100 = normal). */
    static int[] speedAndPitch() {
        Bundle params = ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams");
        return new int[] {params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE), params.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH)};
    }
}
