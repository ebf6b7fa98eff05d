package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localservice.LocalServer;

/** The text and conversation screens, opened from Home as the app is used, and the devices they use. */
final class TranslateScreens {
    private TranslateScreens() {
    }

    /** Starts the app against the local services, goes through to Home and taps one of its cards. */
    static StartFlow open(int card) throws Exception {
        LocalServer.start().pointAppAt();
        // Notifications were allowed before, so Home's notification prompt doesn't stay open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StartFlow app = StartFlow.start();
        FirstRunTest.pickLanguage(app, 0);
        app.click(R.id.skip_btn);
        app.click(card);
        return app;
    }

    /** Lets the translation threads and the main thread run until done holds (at most 30 s). */
    static void waitFor(StartFlow app, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            app.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Installs a speech recognition service, as a device has one. */
    static void recognizerInstalled(Context context) {
        ComponentName service = new ComponentName("com.example.recognizer", "com.example.recognizer.Service");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    /** The recognizer the screen started hears said and returns it, as the system does; returns what was started. */
    static Intent recognize(StartFlow app, String said) {
        ShadowActivity.IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of(said)));
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        app.idle();
        return started.intent;
    }

    static void offline(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
