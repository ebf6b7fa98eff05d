package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The way to the tongue-twister and sound screens, and what the tests read there. */
final class TtScreens {
    private TtScreens() {
    }

    /** From the start to Home, past the language grid and the slides. */
    static StartFlow home() throws Exception {
        StartFlow app = StartFlow.start();
        ((RecyclerView) app.activity.findViewById(R.id.rvlanguage)).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.click(R.id.tvnext);
        app.click(R.id.skip_btn);
        return app;
    }

    /** Home's tongue-twister card (cardtonguetwister) takes this action. */
    static StartFlow menu() throws Exception {
        StartFlow app = home();
        app.nav().navigate(R.id.action_home_to_tongueTwister);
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
