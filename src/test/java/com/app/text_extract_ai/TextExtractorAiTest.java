/*
 * Drives TextExtractorAi.requestTextExtractionFromImage on drawn bitmaps and checks which engine
 * answers for a given priority list of "ml", "google" and "azure". It also checks how a failing
 * engine hands over to the next entry. Each test starts a LocalServer, points the app at it and
 * marks the network online so the remote engines are tried. extract() pumps the main looper until
 * the listener fills result or error. The last two tests check drawing: the multi-line text
 * sticker's cut-off and the overlay graphic's redraw count.
 */
package com.app.text_extract_ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.app.text_extract_ai.data_display.GraphicOverlay;
import com.app.text_extract_ai.enums.RecognitionTextLanguage;
import com.app.text_extract_ai.enums.TextViewFormate;
import com.app.text_extract_ai.listener.ImageProcessListener;
import com.app.text_extract_ai.textdetector.TextGraphic;
import com.app.text_extract_ai.utils.TextMultipleLine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import kotlin.Pair;

import localservice.LocalServer;

/**
 * NATIVE graphics mode rasterises real glyphs, so the drawn bitmaps hold text that OCR can read
 * and pixels that can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextExtractorAiTest {
    private LocalServer server;
    private AppCompatActivity activity;
    /**
     * Fields rather than locals so the anonymous listener can set them; extract() stops polling
     * once either is non-null.
     */
    private ExtractedData result;
    private String error;

    @Before
    public void setUp() {
        // A fresh server per test, stopped in tearDown, so each test sees only its own requests.
        server = LocalServer.start();
        server.pointAppAt();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network the internet capability so the app's connectivity check sees it
        // online; offlineUsesMl clears the active network to get the opposite.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Bitmap printed(String... lines) {
        // Height is 120 px per line plus a 60 px margin: two lines give 700x300, and no lines give
        // a blank 700x60 image, which anEmptyImageEndsInAnError uses.
        Bitmap bitmap = Bitmap.createBitmap(700, 120 * lines.length + 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // Baselines fall at y = 110, 230, …, so each 64 px line sits inside its own 120 px
            // band.
            canvas.drawText(lines[i], 40, 110 + 120 * i, paint);
        }
        return bitmap;
    }

    private void extract(Bitmap bitmap, String googleKey, String azureKey, String... priorities) throws InterruptedException {
        // The priorities array is the order in which engines are tried. Both keys pass through as
        // given, and aWrongGoogleKeyFallsBackToMl passes an empty Google key to make that engine
        // fail.
        TextExtractorAi.Companion.requestTextExtractionFromImage(activity, bitmap, "myresource", priorities,
                RecognitionTextLanguage.LANGUAGE_LATIN, googleKey, azureKey, "azure_imgs", 90, new ImageProcessListener() {
                    @Override
                    public void onProcessingError(String message) {
                        error = message;
                    }

                    @Override
                    public void onProcessingSuccess(ExtractedData extractedData) {
                        result = extractedData;
                    }
                });
        // Polls for up to 60 s, idling the main looper each round so callbacks posted there run;
        // on timeout both fields stay null and the caller's asserts fail.
        long deadline = System.currentTimeMillis() + 60_000;
        while (result == null && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String lineText(ExtractedData data, int line) {
        // Reads only the first page, so it throws if the engine returned fewer lines than asked
        // for.
        return data.getPages().get(0).getLines().get(line).getContent();
    }

    @Test
    public void mlFirstReadsTheLinesOfTheImage() throws Exception {
        extract(printed("HELLO WORLD", "GOOD MORNING"), "google-key", "azure-key", "ml", "google", "azure");
        assertEquals("ml", result.getSource());
        assertEquals("HELLO WORLD", lineText(result, 0));
        assertEquals("GOOD MORNING", lineText(result, 1));
        // upright text: the line is not turned, and each word keeps ML Kit's confidence
        assertEquals(0f, result.getPages().get(0).getLines().get(0).getAngle(), 1f);
        assertTrue(result.getPages().get(0).getWords().get(0).getConfidence() > 0.5);
    }

    @Test
    public void googleFirstReadsTheParagraphsOfTheImage() throws Exception {
        extract(printed("HELLO WORLD", "GOOD MORNING"), "google-key", "azure-key", "google", "ml", "azure");
        assertEquals("google", result.getSource());
        // Google's full content ends every line with a newline, while its paragraph joins the same
        // lines with a space; trim() drops edge spaces.
        assertEquals("HELLO WORLD\nGOOD MORNING\n", result.getContent());
        assertEquals("HELLO WORLD GOOD MORNING", result.getPages().get(0).getParas().get(0).getContent().trim());
    }

    @Test
    public void azureFirstReadsTheLinesOfTheImage() throws Exception {
        extract(printed("HELLO WORLD", "GOOD MORNING"), "google-key", "azure-key", "azure", "google", "ml");
        assertEquals("azure", result.getSource());
        assertEquals("HELLO WORLD", lineText(result, 0));
        assertEquals("GOOD MORNING", lineText(result, 1));
    }

    @Test
    public void aWrongGoogleKeyFallsBackToMl() throws Exception {
        extract(printed("HELLO WORLD"), "", "azure-key", "google", "ml", "azure");
        assertEquals("ml", result.getSource());
        assertEquals("HELLO WORLD", lineText(result, 0));
    }

    @Test
    public void azureServerDownFallsBackToGoogle() throws Exception {
        // Binds port 0 to get a free port, then closes it on leaving the try, so connections to it
        // are refused and the Azure call fails.
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("traductor.host.azurevision", "http://127.0.0.1:" + closedPort + "/");
        extract(printed("HELLO WORLD"), "google-key", "azure-key", "azure", "google", "ml");
        assertEquals("google", result.getSource());
        assertTrue(result.getContent().startsWith("HELLO WORLD"));
    }

    @Test
    public void offlineUsesMl() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the default-network flag and the active network info are cleared so the app sees no
        // connection, with ml last in the list.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        extract(printed("HELLO WORLD"), "google-key", "azure-key", "google", "azure", "ml");
        // If result is null, the failure message shows the listener's error text.
        assertNotNull(error, result);
        assertEquals("ml", result.getSource());
        assertEquals("HELLO WORLD", lineText(result, 0));
    }

    @Test
    public void anAzureAnswerWithoutReadResultFallsBackInsteadOfCrashing() throws Exception {
        // Binds a loopback server on a free port whose handler answers every path with 200 and
        // JSON that has no readResult. The Azure reader then gets a well-formed answer without
        // text, and the chain must move on to ml.
        HttpServer azure = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        azure.createContext("/", exchange -> {
            byte[] body = "{\"modelVersion\":\"2023-02-01-preview\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        azure.start();
        try {
            System.setProperty("traductor.host.azurevision", "http://127.0.0.1:" + azure.getAddress().getPort() + "/");
            extract(printed("HELLO WORLD"), "google-key", "azure-key", "azure", "ml", "google");
        } finally {
            // Stopped in finally so the port is freed even if extract throws.
            azure.stop(0);
        }
        assertEquals("ml", result.getSource());
        assertEquals("HELLO WORLD", lineText(result, 0));
    }

    @Test
    public void anEmptyImageEndsInAnError() throws Exception {
        // Azure and ML find no text; Google's answer without text ends the chain
        extract(printed(), "google-key", "azure-key", "azure", "ml", "google");
        // With the blank image, Azure and ML yield nothing; Google is last, so its parse error is
        // what reaches onProcessingError.
        assertEquals("Vision Response fullTextAnnotation is null", error);
    }

    @Test
    public void textTooLongForItsBoxIsDrawnCutWithAnEllipsis() {
        // 200 repetitions make 1000 characters, far more than the sticker's box can hold.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            text.append("word ");
        }
        TextMultipleLine sticker = new TextMultipleLine(activity, text.toString(), 200, 30, Color.BLACK, Color.TRANSPARENT, new Pair<>(0, 0));
        sticker.resizeText();
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        // The cut text must end in U+2026, the single ellipsis character, not three dots.
        assertTrue(sticker.getText().endsWith("\u2026"));
        // The background is transparent, so any ink shows as non-zero alpha; every pixel from row
        // 40 down must stay at alpha 0.
        for (int y = 40; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                assertEquals("ink below the box at " + x + "," + y, 0, Color.alpha(drawn.getPixel(x, y)));
            }
        }
    }

    @Test
    public void eachHighlightUpdateRedrawsLinesAndWords() {
        // A one-element array so the anonymous overlay can increment the count.
        int[] redraws = {0};
        GraphicOverlay overlay = new GraphicOverlay(activity, null) {
            @Override
            public void postInvalidate() {
                redraws[0]++;
            }
        };
        ExtractedData data = new ExtractedData("ml", "", new ArrayList<>(), null);
        for (TextViewFormate format : new TextViewFormate[]{TextViewFormate.LINES, TextViewFormate.WORDS}) {
            TextGraphic graphic = new TextGraphic(activity, overlay, data, new ArrayList<>(), format, false, false, false,
                    Color.BLACK, Color.WHITE, Color.GRAY, false);
            // Reset for each format: the test expects one invalidation per highlight update, 2 in
            // total, and the draw in between must add none.
            redraws[0] = 0;
            graphic.updateTextHighlightRange(0, new Pair<>(0, 4));
            graphic.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
            graphic.updateTextHighlightRange(0, new Pair<>(5, 9));
            assertEquals(format.name(), 2, redraws[0]);
        }
    }
}
