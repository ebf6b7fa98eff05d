/*
 * Runs the app's queued WorkManager jobs through the test driver and checks what they log or
 * store. One test backgrounds the app and lets the return-check worker run, reading analytics
 * events from the FirebaseAnalytics instance's events list. The others drive the photo upload
 * worker for success, retry and failure. The work is started by marking its delay or constraints
 * as met, and the main looper is idled afterwards. The OCR row lives in static OcrUtils state, so
 * it is cleared after each test.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.app.text_extract_ai.room.entity.OcrMainEntity;
import com.app.text_extract_ai.utils.OcrUtils;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.OcrFragment;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.worker.UploadBitmapWorker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import jd.AppState;
import nd.AppPreferences;
import veltelix.app.events.ReturnCheckWorker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The app's background work as the app queues it, run by WorkManager's test driver. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundWorkersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(context).events;

    @After
    public void tearDown() {
        // Clears the static row the upload tests set, so a later test never uploads under their
        // key.
        OcrUtils.Companion.setOcrMainEntity(null);
    }

    private List<String> names() {
        // Returns the names in logging order and empties the list, so each assertion sees only the
        // events logged since the previous call.
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.Event e : events) names.add(e.name);
        events.clear();
        return names;
    }

    /** The id of the one queued work of this class that has not run. */
    private UUID waiting(Class<?> worker) throws Exception {
        // WorkManager tags each request with its worker's class name, so the lookup finds every
        // request of that class. The first one not in a finished state (SUCCEEDED, FAILED or
        // CANCELLED) is returned.
        for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag(worker.getName()).get()) {
            if (!info.getState().isFinished()) return info.getId();
        }
        throw new AssertionError("no " + worker.getSimpleName() + " queued");
    }

    private static void background(StartFlow app) {
        // ProcessLifecycleOwner reports the app's stop only after a short delay, so the clock is
        // moved a full second rather than just idled.
        app.controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void runReturnCheck() throws Exception {
        // Runs the waiting return check at once instead of after its initial delay; the idle then
        // runs whatever the worker posts back to the main thread.
        WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(waiting(ReturnCheckWorker.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The one test that drives the process lifecycle: ProcessLifecycleOwner and androidx.startup
    // are process-wide and keep the first test application they see. ProcessLifecycleOwner also
    // keeps the observers of earlier tests' applications, so one going to the background may queue
    // the same work more than once here; each run below takes one.
    @Test
    public void goingToTheBackgroundReportsTheClicksAndAnAbsencePastTheTimeoutTheLastScreenAndAd() throws Exception {
        events.clear();
        // The test WorkManager is installed before the startup provider runs, so the work queued
        // from the lifecycle callbacks lands with the test driver.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // This authority is the one androidx.startup's provider uses; setting it up runs the
        // startup initializers, which bind the process lifecycle to this application.
        Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        StartFlow app = StartFlow.start();
        // The last activity to go away is a bare Activity, which is why the drop-out event later
        // reports Activity as the last ad.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy(); // an ad network's screen
        AppState.nativeClickCount = 3;
        AppState.interstitialClickCount = 1;

        background(app);
        assertEquals(List.of("NativeClicks_3", "InterstitialClicks_1"), names());
        // Going to the background logs one event per non-zero counter, with the count in the event
        // name, and then resets all three counters to zero.
        assertEquals(0, AppState.nativeClickCount + AppState.bannerClickCount + AppState.interstitialClickCount);

        // Back in the foreground, the check finds the app returned well inside the timeout and
        // logs nothing.
        app.controller.start();
        runReturnCheck();
        assertEquals(List.of(), names());

        background(app);
        SharedPreferences prefs = new AppPreferences(context).sharedPreferences;
        // Moves the stored background time back by the timeout plus one millisecond, so the check
        // sees an absence past the timeout with no real waiting. With a 30,000 ms timeout, the
        // time moves 30,001 ms earlier.
        long away = prefs.getLong("lastBackgroundTime", 0) - AppState.timeoutConfig.returnTimeoutMillis - 1;
        prefs.edit().putLong("lastBackgroundTime", away).apply();
        runReturnCheck();
        // The two drop-out events carry their detail as parameters: the first carries the last
        // screen of the start flow, and the second carries the last ad activity.
        assertEquals("AppLanguage", events.get(0).params.getString("last_screen_shown"));
        assertEquals("Activity", events.get(1).params.getString("last_ad_shown"));
        assertEquals(List.of("DropOut_Screen", "DropOut_Ad"), names());
    }

    @Test
    public void aTranslatedPhotoIsStoredUnderItsRowsKey() throws Exception {
        StartFlow app = PhotoFlow.start();
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // Feeding the picture through the OCR screen saves it and queues the upload under the new
        // row's key.
        OcrFragment ocr = PhotoFlow.result(app, PhotoFlow.picture("red.jpg", "The red house"));
        UUID upload = waiting(UploadBitmapWorker.class);
        // As on a device, the work runs off the main thread.
        Executors.newSingleThreadExecutor().submit(() -> WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(upload)).get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(upload).get().getState());
        File stored = new File(context.getFilesDir(), "firebase-storage/" + ocr.getOcrKey());
        Bitmap saved = BitmapFactory.decodeFile(OcrUtils.Companion.getSaveFile().getPath());
        Bitmap sent = BitmapFactory.decodeFile(stored.getPath());
        // Only the sizes are compared, so the check holds even if the stored copy was encoded
        // differently from the saved file.
        assertEquals(saved.getWidth() + "x" + saved.getHeight(), sent.getWidth() + "x" + sent.getHeight());
    }

    @Test
    public void aFailedUploadIsTriedAgain() throws Exception {
        OcrMainEntity row = new OcrMainEntity();
        // The row's key becomes the object name under the storage folder the worker writes to.
        row.setKey("Photo_Translation2");
        OcrUtils.Companion.setOcrMainEntity(row);
        // The bucket refuses the object: a folder holds its name.
        assertTrue(new File(context.getFilesDir(), "firebase-storage/Photo_Translation2").mkdirs());
        Data input = new Data.Builder().putString("fileUri", Uri.fromFile(PhotoFlow.picture("red.jpg", "The red house")).toString()).build();
        // With Runnable::run as its executor, the worker's own background tasks run inline on
        // whichever thread calls doWork.
        UploadBitmapWorker worker = TestWorkerBuilder.from(context, UploadBitmapWorker.class, Runnable::run)
                .setInputData(input).build();
        // Result.retry() asks WorkManager to run the work again later, unlike the failure a
        // missing file gives.
        assertEquals(ListenableWorker.Result.retry(), Executors.newSingleThreadExecutor().submit(worker::doWork).get());
    }

    @Test
    public void aMissingFileEndsInTheWorkersFailure() {
        OcrMainEntity row = new OcrMainEntity();
        row.setKey("Photo_Translation1");
        OcrUtils.Companion.setOcrMainEntity(row);
        // gone.png is never created, so the URI names a file that does not exist.
        Data input = new Data.Builder().putString("fileUri", Uri.fromFile(new File(context.getCacheDir(), "gone.png")).toString()).build();
        ListenableWorker.Result result = TestWorkerBuilder.from(context, UploadBitmapWorker.class, Runnable::run)
                .setInputData(input).build().doWork();
        assertEquals(ListenableWorker.Result.failure(), result);
        // Nothing is written under the key when the input cannot be read.
        assertFalse(new File(context.getFilesDir(), "firebase-storage/Photo_Translation1").exists());
    }
}
