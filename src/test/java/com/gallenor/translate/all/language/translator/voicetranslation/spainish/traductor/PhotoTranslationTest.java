/*
 * Drives the photo translation screens end to end under Robolectric. Each test starts the app with
 * PhotoFlow.start, which returns a StartFlow. It then reaches the camera, gallery, crop or result
 * screen and checks what the OcrFragment shows and what its view model has stored under the
 * fragment's key. The test pictures are JPEGs that PhotoFlow builds from a phrase, and the
 * expected pair is "The red house" and "La casa roja". State reached by background work is polled
 * with PhotoFlow.waitFor, while StartFlow.click only drains the main looper.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.text_extract_ai.model.TimestampData;
import com.app.text_extract_ai.room.entity.OcrMainEntity;
import com.app.text_extract_ai.room.entity.OcrTranslatedEntity;
import com.app.text_extract_ai.view_model.ExtractionDataViewModel;
import com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.fragments.OcrFragment;
import com.otaliastudios.cameraview.CameraStandIn;
import com.otaliastudios.cameraview.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import localservice.LocalServer;

/**
 * Native graphics mode makes the JPEGs built from phrases decode and draw with real pixels, which
 * reading text out of a picture depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTranslationTest {

    /**
     * Capture, accept the crop unchanged with btnNext, then wait for the translation. The first
     * stored result row must then hold both the read text and its translation, and trim() makes
     * the check ignore surrounding whitespace.
     */
    @Test
    public void aPictureFromTheCameraIsCroppedReadAndTranslatedOverIt() throws Exception {
        StartFlow app = PhotoFlow.start();
        PhotoFlow.openCamera(app);
        app.click(R.id.capture_btn);
        // takePicture receives the camera view, a JPEG of the phrase, and PhotoFlow's WIDTH and
        // HEIGHT as the picture size.
        CameraStandIn.takePicture(app.activity.findViewById(R.id.camera), PhotoFlow.jpeg("The red house"),
                PhotoFlow.WIDTH, PhotoFlow.HEIGHT);
        // The crop screen is polled for rather than asserted at once, because it is not yet the
        // destination when takePicture returns.
        PhotoFlow.waitFor(() -> app.screen() == R.id.crop);
        app.click(R.id.btnNext);
        PhotoFlow.waitForTranslation(app);

        OcrFragment ocr = (OcrFragment) PhotoFlow.screenFragment(app);
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.graphic_overlay).getVisibility());
        // The row is read back through the view model by the fragment's key, so the test checks
        // what was persisted and not only what was drawn.
        OcrTranslatedEntity row = ocr.getViewModel().getOcrTranslatedDataWithKey(ocr.getOcrKey());
        assertEquals("The red house", row.getResultedList().get(0).getContent().trim());
        assertEquals("La casa roja", row.getResultedList().get(0).getTranslated_content().trim());
    }

    /**
     * The pictures are passed to start newest first, and position 1 must open older.jpg. The grid
     * therefore keeps that order, and the crop screen gets the chosen file's path as its "result"
     * argument.
     */
    @Test
    public void aPicturePickedInTheGalleryOpensInTheCropScreen() throws Exception {
        File older = PhotoFlow.picture("older.jpg", "Good night");
        File newer = PhotoFlow.picture("newer.jpg", "Good morning");
        StartFlow app = PhotoFlow.start(newer, older);
        // The media permission is granted before the gallery opens, so the gallery screen can list
        // the two pictures.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PhotoFlow.openCamera(app);
        app.click(R.id.gallery);
        assertEquals(R.id.gallery, app.screen());
        RecyclerView grid = app.activity.findViewById(R.id.rv_gallery);
        // Row 1 can only be clicked once the grid has bound a view holder for it, and the grid
        // fills asynchronously.
        PhotoFlow.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.idle();
        assertEquals(R.id.crop, app.screen());
        assertEquals(older.getPath(), app.nav().getCurrentBackStackEntry().getArguments().getString("result"));
    }

    @Test
    public void theCameraOpensAgainWhenTheAppComesBack() throws Exception {
        CameraStandIn.backCamera();
        StartFlow app = PhotoFlow.start();
        PhotoFlow.openCamera(app);
        CameraView camera = app.activity.findViewById(R.id.camera);
        PhotoFlow.waitFor(camera::isOpened);
        // Driving the activity to stopped must close the camera, and start().resume() must open it
        // again without any other call.
        app.controller.pause().stop();
        PhotoFlow.waitFor(() -> !camera.isOpened());
        app.controller.start().resume();
        PhotoFlow.waitFor(camera::isOpened);
    }

    @Test
    public void theCameraAndTheGalleryShowWhileALargeGalleryIsStillListed() throws Exception {
        StartFlow app = PhotoFlow.start(PhotoFlow.picture("red.jpg", "The red house"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // While this latch sits in MediaStoreStandIn.hold, the gallery screen must already be the
        // destination with listed still at 0, so opening the gallery does not wait for the
        // listing.
        CountDownLatch listing = new CountDownLatch(1);
        PhotoFlow.MediaStoreStandIn.hold = listing;
        PhotoFlow.openCamera(app);
        app.click(R.id.gallery);
        assertEquals(R.id.gallery, app.screen());
        assertEquals(0, PhotoFlow.MediaStoreStandIn.listed.get());
        listing.countDown();
        RecyclerView grid = app.activity.findViewById(R.id.rv_gallery);
        // After countDown the test waits for a non-null adapter, which means the grid gets its
        // adapter only after the listing has run.
        PhotoFlow.waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void theToggleShowsTheTextThenNothingThenTheTranslation() throws Exception {
        StartFlow app = PhotoFlow.start();
        PhotoFlow.result(app, PhotoFlow.picture("red.jpg", "The red house"));
        TextView label = app.activity.findViewById(R.id.change_view_text);
        View overlay = app.activity.findViewById(R.id.graphic_overlay);
        // Three clicks cycle the label through hide_view, show_view and change_view while the
        // overlay goes visible, gone, then visible. The first and third states both show the
        // overlay, and only the label tells them apart.
        app.click(R.id.change_layout);
        assertEquals(app.activity.getString(R.string.hide_view), label.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        app.click(R.id.change_layout);
        assertEquals(app.activity.getString(R.string.show_view), label.getText().toString());
        assertEquals(View.GONE, overlay.getVisibility());
        app.click(R.id.change_layout);
        assertEquals(app.activity.getString(R.string.change_view), label.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void theStarMakesTheResultAFavourite() throws Exception {
        StartFlow app = PhotoFlow.start();
        // PhotoFlow.result lands straight on the result screen for the given picture and returns
        // its OcrFragment.
        OcrFragment ocr = PhotoFlow.result(app, PhotoFlow.picture("red.jpg", "The red house"));
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.imv_star).getVisibility());
        app.click(R.id.imv_star);
        // Saving the favourite finishes off the click, so the test polls the view model until the
        // key reads as a favourite.
        PhotoFlow.waitFor(() -> ocr.getViewModel().checkIfExistOcrFav(ocr.getOcrKey()));
    }

    @Test
    public void shareSendsTheImageWithItsLinkAndTheWorkersReachTheShareServer() throws Exception {
        File shares = Files.createTempDirectory("shares").toFile();
        LocalServer.start().stop();
        // The share directory is a system property, and the test then looks for a subdirectory
        // named by the OCR key with the posted files inside.
        System.setProperty("traductor.share.dir", shares.getPath());
        StartFlow app = PhotoFlow.start();
        OcrFragment ocr = PhotoFlow.result(app, PhotoFlow.picture("red.jpg", "The red house"));
        // UploadDataWorker sends the result once it is translated; the server counts clicks on it only
        File posted = new File(shares, ocr.getOcrKey());
        // Share is clicked only after templatedata.json exists, so the uploaded result is already
        // on the server when the click is sent.
        PhotoFlow.waitFor(() -> new File(posted, "templatedata.json").exists());
        app.click(R.id.share_layout);

        Intent sent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        ArrayList<Uri> images = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, images.size());
        // The single image goes out as a content URI under the package's ".provider" authority,
        // not as a file path.
        assertEquals(app.activity.getPackageName() + ".provider", images.get(0).getAuthority());
        // The link carries the OCR key with the suffix "_0" and the target language name.
        assertEquals("https://share.example/application?photo=" + ocr.getOcrKey() + "_0&language=SPANISH",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        // UploadShareClickWorker sends the click
        PhotoFlow.waitFor(() -> new File(posted, "clicks").exists());
        assertTrue(new String(Files.readAllBytes(new File(posted, "templatedata.json").toPath())).contains("La casa roja"));
        // After one click on share, the clicks file holds exactly "1".
        assertEquals("1", new String(Files.readAllBytes(new File(posted, "clicks").toPath())));
    }

    @Test
    public void theResultIsInTheHistory() throws Exception {
        StartFlow app = PhotoFlow.start();
        OcrFragment ocr = PhotoFlow.result(app, PhotoFlow.picture("red.jpg", "The red house"));
        // getHistory is asked for explicitly, and idle lets it finish before the companion's list
        // is read. Entry 0 is the group the new result falls in.
        ocr.getViewModel().getHistory();
        app.idle();
        TimestampData today = ExtractionDataViewModel.Companion.getHistoryList().get(0);
        assertTrue(today.getData().stream().anyMatch(row -> row instanceof OcrMainEntity
                && ((OcrMainEntity) row).getKey().equals(ocr.getOcrKey())));
    }

    /**
     * Builds navigation arguments like those a history entry or deep link passes: an origin marker
     * under the from key, the result's uniqueKey, and dataExist set to "exist".
     */
    private static Bundle opening(String from, String marker, String key) {
        Bundle args = new Bundle();
        args.putString(from, marker);
        args.putString("uniqueKey", key);
        args.putString("dataExist", "exist");
        return args;
    }

    @Test
    public void aNotificationWithoutAKeyOpensNoEarlierResult() throws Exception {
        StartFlow app = PhotoFlow.start();
        String key = PhotoFlow.result(app, PhotoFlow.picture("red.jpg", "The red house")).getOcrKey();
        app.nav().navigate(R.id.OcrFragment, opening("fromHistory", "history", key));
        app.idle();
        assertEquals(key, ((OcrFragment) PhotoFlow.screenFragment(app)).getOcrKey());
        // This bundle has only the notification marker and no uniqueKey. The screen must not fall
        // back to the key it showed before, and it shows the "data key not found" toast instead.
        Bundle notification = new Bundle();
        notification.putString("fromNotification", "notification");
        app.nav().navigate(R.id.OcrFragment, notification);
        app.idle();
        assertNotEquals(key, ((OcrFragment) PhotoFlow.screenFragment(app)).getOcrKey());
        assertEquals("data key not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkToAResultWhoseImageIsGoneStillShowsIt() throws Exception {
        StartFlow app = PhotoFlow.start();
        OcrFragment ocr = PhotoFlow.result(app, PhotoFlow.picture("red.jpg", "The red house"));
        String key = ocr.getOcrKey();
        // assertTrue on delete makes sure the image is really gone, so the deep link below is
        // opened for a result without its file.
        assertTrue(new File(ocr.getViewModel().getOcrExtractedDataWithKey(key).getImage()).delete());
        app.nav().navigate(R.id.OcrFragment, opening("deepLink", "deeplink", key));
        app.idle();
        PhotoFlow.waitForTranslation(app);
        assertEquals(key, ((OcrFragment) PhotoFlow.screenFragment(app)).getOcrKey());
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.graphic_overlay).getVisibility());
    }

    @Test
    public void aPictureWithoutTextEndsInTheScreensMessage() throws Exception {
        StartFlow app = PhotoFlow.start();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("photo", PhotoFlow.picture("disc.jpg", null).getPath());
        app.nav().navigate(R.id.OcrFragment, args);
        // The toast text is null until one is shown, so the check guards against null before
        // matching the "Data error" prefix of a picture with no text.
        PhotoFlow.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Data error"));
        assertEquals(R.id.OcrFragment, app.screen());
    }
}
