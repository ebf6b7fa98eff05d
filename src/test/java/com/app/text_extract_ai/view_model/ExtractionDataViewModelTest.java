/*
 * Tests ExtractionDataViewModel against its stored data under Robolectric. One test writes an OCR
 * row through OcrUtils and a text-translation row through the view model, then reads them back by
 * key and as grouped history. The other runs a whole extraction through makeImageExtraction and
 * checks that the result is stored under its key. Each test builds the view model from a new
 * ViewModelStore with the application factory, so no instance is shared with the activity.
 */
package com.app.text_extract_ai.view_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.app.text_extract_ai.ExtractedData;
import com.app.text_extract_ai.enums.RecognitionTextLanguage;
import com.app.text_extract_ai.enums.TextViewFormate;
import com.app.text_extract_ai.model.TimestampData;
import com.app.text_extract_ai.room.CLanguageModel;
import com.app.text_extract_ai.room.entity.TextTranslationEntity;
import com.app.text_extract_ai.utils.ExtensionFunsKt;
import com.app.text_extract_ai.utils.OcrUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtractionDataViewModelTest {
    @Test
    public void savedOcrAndTextRowsComeBackInHistory() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The application factory supplies the Application, and a new store per test keeps the two
        // tests from sharing an instance.
        ExtractionDataViewModel viewModel = new ViewModelProvider(new ViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()))
                .get(ExtractionDataViewModel.class);

        ExtractedData data = new ExtractedData("ml", "HELLO WORLD", new ArrayList<>(), null);
        OcrUtils.Companion.addOcrExtractedDataInDb(activity, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                "100x100", "100x100", false, "key1", data, viewModel);
        // The same date string is used for both of the translation row's date fields, so the row
        // falls under today's history group.
        String today = ExtensionFunsKt.getTodayDateWithStringFormat("");
        CLanguageModel english = new CLanguageModel("English", "en", "en", "", false, 0, 1);
        CLanguageModel spanish = new CLanguageModel("Spanish", "es", "es", "", false, 0, 1);
        viewModel.insertTextTranslationData(new TextTranslationEntity(0, "en", english, "good morning", "es", spanish,
                "buenos días", today, today, false));

        // the OCR row is written on the IO dispatcher
        long deadline = System.currentTimeMillis() + 10_000;
        // The loop ends once the key is found or after 10 s, and the content is then read back by
        // the same key.
        while (!viewModel.checkIfKeyExistOcrExtracted("key1") && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals("HELLO WORLD", viewModel.getOcrExtractedDataWithKey("key1").getExtractedData().getContent());

        // History is read from the companion's static list after idling the main looper, where
        // getHistory's work is expected to finish.
        viewModel.getHistory();
        shadowOf(Looper.getMainLooper()).idle();
        List<TimestampData> history = ExtractionDataViewModel.Companion.getHistoryList();
        // Both saved rows land in a single group stamped with today.
        assertEquals(1, history.size());
        assertEquals(today, history.get(0).getTimestamp());
        List<Object> rows = history.get(0).getData();
        // Row 0 is the "nativeAd" marker string, followed by the two saved rows; the translation
        // comes last, at index 2.
        assertEquals("nativeAd", rows.get(0));
        assertEquals(3, rows.size());
        assertTrue(rows.get(2) instanceof TextTranslationEntity);
        assertEquals("buenos días", ((TextTranslationEntity) rows.get(2)).getTargetText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anExtractionWithoutTranslationIsStored() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExtractionDataViewModel viewModel = new ViewModelProvider(new ViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication()))
                .get(ExtractionDataViewModel.class);
        Bitmap bitmap = Bitmap.createBitmap(700, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        new Canvas(bitmap).drawText("HELLO WORLD", 40, 110, paint);

        // ml comes first and both keys are empty, so on-device recognition is expected to produce
        // the stored text under "key2".
        viewModel.makeImageExtraction(activity, bitmap, "myresource", new String[]{"ml", "google", "azure"},
                RecognitionTextLanguage.LANGUAGE_LATIN, "", "", "", "azure_imgs", 0, false, TextViewFormate.BLOCKS,
                new String[]{"google", "azure"}, "es", "key2");
        // Waits up to 30 s, idling the main looper because the extraction's callbacks are posted
        // there.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!viewModel.checkIfKeyExistOcrExtracted("key2") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(viewModel.checkIfKeyExistOcrExtracted("key2"));
        assertTrue(viewModel.getOcrExtractedDataWithKey("key2").getExtractedData().getContent().contains("HELLO WORLD"));
    }
}
