package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.OcrFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import localservice.LocalServer;

/** The photo path from the app's start: pictures made for the run, the device's gallery and WorkManager. */
final class PhotoFlow {
    static final int WIDTH = 640;
    static final int HEIGHT = 240;

    private PhotoFlow() {
    }

    /** From the launcher through the language grid to Home, with the given pictures in the gallery. */
    static StartFlow start(File... gallery) throws Exception {
        MediaStoreStandIn.paths.clear();
        MediaStoreStandIn.hold = null;
        MediaStoreStandIn.listed.set(0);
        for (File picture : gallery) {
            MediaStoreStandIn.paths.add(picture.getPath());
        }
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // The device's WorkManager for this run's app (work-runtime's startup initializer, once per process)
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(RuntimeEnvironment.getApplication(), config));
        LocalServer.start().pointAppAt();
        // The device is online (its services are the local server's)
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        // Notifications were allowed before, so Home's notification prompt doesn't stay open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StartFlow app = StartFlow.start();
        FirstRunTest.pickLanguage(app, 0);
        app.click(R.id.skip_btn);
        return app;
    }

    /** Home's camera card, with the camera permission granted as the system does. */
    static void openCamera(StartFlow app) {
        app.click(R.id.cardCameraTranslator);
        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        app.idle();
    }

    /** A JPEG of printed words (black on white), or of a grey disc when words is null. */
    static byte[] jpeg(String words) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (words == null) {
            paint.setColor(Color.GRAY);
            canvas.drawCircle(WIDTH / 2f, HEIGHT / 2f, HEIGHT / 3f, paint);
        } else {
            paint.setColor(Color.BLACK);
            paint.setTextSize(64);
            canvas.drawText(words, 40, HEIGHT / 2f + 20, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    static File picture(String name, String words) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), jpeg(words));
        return file;
    }

    /** Lets the app run (main looper, its clock, background work) until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static Fragment screenFragment(StartFlow app) {
        return app.activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The OCR screen opened on picture (as the crop screen opens it), once its translation shows. */
    static OcrFragment result(StartFlow app, File picture) throws InterruptedException {
        Bundle args = new Bundle();
        args.putString("photo", picture.getPath());
        app.nav().navigate(R.id.OcrFragment, args);
        waitForTranslation(app);
        return (OcrFragment) screenFragment(app);
    }

    static void waitForTranslation(StartFlow app) throws InterruptedException {
        String shown = app.activity.getString(R.string.change_view);
        waitFor(() -> {
            TextView label = app.activity.findViewById(R.id.change_view_text);
            return label != null && shown.contentEquals(label.getText());
        });
    }

    /** The device's media store: the gallery's pictures, newest first. */
    public static final class MediaStoreStandIn extends ContentProvider {
        static final List<String> paths = new ArrayList<>();
        /** While set, a listing of the pictures' files (a large gallery's slow one) waits for it (5 s at most). */
        static volatile CountDownLatch hold;
        /** Listings of the pictures' files answered after waiting for hold. */
        static final AtomicInteger listed = new AtomicInteger();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            CountDownLatch wait = hold;
            if (wait != null && Arrays.asList(projection).contains("_data")) {
                try {
                    wait.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                listed.incrementAndGet();
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case "_id": row[c] = i + 1; break;
                        case "_data": row[c] = paths.get(i); break;
                        case "date_added": row[c] = paths.size() - i; break;
                        case "mime_type": row[c] = "image/jpeg"; break;
                        default: break;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
