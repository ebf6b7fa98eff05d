/*
 * Runs TextTranslatorAi.requestTextTranslation on two English texts and checks which route
 * translated them through each item's translation_attempt. The routes are "free" for the keyless
 * Google call, "google" for the keyed one, "azure", and "ml" for an on-device model. A route is
 * made to fail by pointing its host property at a refused port or by passing a placeholder key.
 * translate() waits until the full list or an error arrives.
 */
package com.app.text_extract_ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.app.text_extract_ai.data_objs.TextContent;
import com.app.text_extract_ai.listener.TranslationResultsListener;
import com.app.text_extract_ai.utils.Language;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import localservice.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class TextTranslatorAiTest {
    private LocalServer server;
    private AppCompatActivity activity;
    private ConnectivityManager connectivity;
    private List<TextContent> result;
    private String error;

    @Before
    public void setUp() {
        server = LocalServer.start();
        server.pointAppAt();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Binds port 0 for a free port and closes it on leaving the try, so the property
     * "traductor.host." plus the service names a port that refuses connections.
     */
    private static void refuse(String service) throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("traductor.host." + service, "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    private static TextContent text(int id, String content) {
        // Only the id and content vary; every other argument is the same for each item.
        return new TextContent(id, content, 0f, 20f, "en", new ArrayList<>());
    }

    private void translate(String target, String googleKey, String azureKey, String... priorities) throws InterruptedException {
        List<TextContent> items = List.of(text(0, "good morning"), text(1, "the house is big"));
        TextTranslatorAi.Companion.requestTextTranslation(activity, items, new Language("en"), new Language(target),
                priorities, googleKey, azureKey, new TranslationResultsListener() {
                    @Override
                    public void onProcessingError(String message) {
                        error = message;
                    }

                    @Override
                    public void onProcessingSuccess(List<TextContent> resultedList) {
                        // A shorter list is ignored, so only a callback carrying every item ends
                        // the wait as a success.
                        if (resultedList.size() == items.size()) {
                            result = resultedList;
                        }
                    }
                });
        await(() -> result != null || error != null);
    }

    /**
     * Shared by translate() and the model download: polls up to 60 s, idling the main looper every
     * 20 ms, and returns silently on timeout.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void assertTranslatedBy(String attempt) {
        assertNull(error);
        assertEquals(2, result.size());
        for (TextContent item : result) {
            assertEquals(attempt, item.getTranslation_attempt());
            // The expected text is chosen by each item's source content, so the check does not
            // depend on the order of the result.
            assertEquals(item.getContent().equals("good morning") ? "buenos días" : "La casa es grande", item.getTranslated_content());
        }
    }

    @Test
    public void theFreeGoogleEndpointTranslatesEachText() throws Exception {
        translate("es", "google-key", "azure-key", "google", "azure");
        assertTranslatedBy("free");
    }

    @Test
    public void keyedGoogleTranslatesWhenTheFreeCallFails() throws Exception {
        refuse("googletranslate");
        translate("es", "google-key", "azure-key", "google", "azure");
        assertTranslatedBy("google");
    }

    @Test
    public void azureTranslatesWhenKeyedGoogleFailsToo() throws Exception {
        refuse("googletranslate");
        // With the free endpoint refused and this key, the test expects keyed Google to fail too,
        // leaving Azure.
        translate("es", "YOUR_GOOGLE_KEY", "azure-key", "google", "azure");
        assertTranslatedBy("azure");
    }

    @Test
    public void azureFirstFallsBackToKeyedGoogleOnAnAzureError() throws Exception {
        refuse("googletranslate");
        // Azure is first here and fails with its placeholder key; with the free endpoint refused,
        // keyed Google is expected to answer.
        translate("es", "google-key", "YOUR_AZURE_KEY", "azure", "google");
        assertTranslatedBy("google");
    }

    @Test
    public void offlineTheDownloadedModelTranslates() throws Exception {
        // The Spanish model is downloaded and awaited while still online, so the on-device route
        // has a model once the network is gone.
        Task<Void> download = RemoteModelManager.getInstance().download(new TranslateRemoteModel.Builder("es").build(),
                new DownloadConditions.Builder().build());
        await(download::isComplete);
        // Clearing the active network info makes the app see no connection, so only the ml route
        // can answer.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        translate("es", "google-key", "azure-key", "google", "azure");
        assertTranslatedBy("ml");
    }

    @Test
    public void aPairNoServiceTranslatesEndsInAnError() throws Exception {
        // The test expects no route to translate English into French here, so the request ends in
        // an error and no result.
        translate("fr", "google-key", "azure-key", "google", "azure");
        assertNull(result);
        assertNotNull(error);
    }
}
