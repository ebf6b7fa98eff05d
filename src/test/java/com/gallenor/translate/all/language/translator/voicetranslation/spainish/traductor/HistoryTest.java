/*
 * Checks the History and Favourite lists against rows saved through the same OcrUtils and
 * view-model calls the translation screens use. Before each test, reachHome gets to Home, empties
 * the Room database and FileProvider's folder cache, and opens the text translation screen.
 * Helpers save photo rows (extracted, optionally translated) and text rows, open a list by way of
 * Home so it reloads, and read back what each adapter position shows. Rows are found by their
 * text, so assertions read as ordered lists of group dates, row texts and ad slots.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.text_extract_ai.ExtractedData;
import com.app.text_extract_ai.data_objs.TextContent;
import com.app.text_extract_ai.room.CLanguageModel;
import com.app.text_extract_ai.room.SaveDataDB;
import com.app.text_extract_ai.room.entity.TextTranslationEntity;
import com.app.text_extract_ai.utils.ExtensionFunsKt;
import com.app.text_extract_ai.utils.OcrUtils;
import com.app.text_extract_ai.view_model.ExtractionDataViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** History and Favourite over rows saved the way the photo and text translation screens save them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // every row of the lists on screen
public class HistoryTest {
    /**
     * Today's date in the format the lists group by, computed once; text rows stamped with it land
     * in the same group as photo rows saved during the test.
     */
    private static final String TODAY = ExtensionFunsKt.getTodayDateWithStringFormat("");
    private StartFlow app;
    private ExtractionDataViewModel viewModel;

    @Before
    public void reachHome() throws Exception {
        // Granted before the launch so Home's notification prompt doesn't stay open over the
        // cards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app = StartFlow.start();
        FirstRunTest.pickLanguage(app, 0);
        app.click(R.id.skip_btn);
        // The view model is shared through a static on ApplicationClass; the save helpers write
        // through it and their wait loops query it.
        viewModel = ApplicationClass.extractionDataViewModel;
        SaveDataDB.getDatabase(app.activity).clearAllTables(); // the database outlives each test's app
        // FileProvider keeps each authority's folders for the process; each test's app has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        app.click(R.id.cardTexttranslation); // rows are saved from the translation screens
    }

    private void saveExtracted(String key, String text) throws InterruptedException {
        // Only text is asserted on later: History shows it as the row's source text.
        ExtractedData data = new ExtractedData("ml", text, new ArrayList<>(), null);
        // An 8 by 8 bitmap is enough, since no test looks at the saved image.
        OcrUtils.Companion.addOcrExtractedDataInDb(app.activity, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                "100x100", "100x100", false, key, data, viewModel);
        // Polls at most 500 × 10 ms = 5 s for the key to appear; on timeout it returns without
        // failing, leaving a later assertion to report it.
        for (int i = 0; i < 500 && !viewModel.checkIfKeyExistOcrExtracted(key); i++) {
            Thread.sleep(10); // written on the IO dispatcher
        }
    }

    private void savePhoto(String key, String text) throws InterruptedException {
        saveExtracted(key, text);
        List<TextContent> translated = new ArrayList<>();
        // One translated block whose source is text and whose translation is "HOLA"; none of the
        // other arguments is asserted on.
        translated.add(new TextContent(0, text, "HOLA", null, 0f, 12f, 0f, 0f, "en", new ArrayList<>(), null));
        // Called after saveExtracted for the same key, so the key ends up with both an extracted
        // and a translated row.
        OcrUtils.Companion.addOcrTranslatedDataInDb(app.activity, "100x100", "100x100", false, key, null, translated, viewModel);
        for (int i = 0; i < 500 && !viewModel.checkIfKeyExistOcrTranslated(key); i++) {
            Thread.sleep(10); // written on the IO dispatcher
        }
    }

    private void saveText(String source, String target, String date) {
        CLanguageModel english = new CLanguageModel("English", "en", "en", "", false, 0, 1);
        CLanguageModel spanish = new CLanguageModel("Spanish", "es", "es", "", false, 0, 1);
        // date fills both date fields, which decides the group the row is listed under: TODAY, or
        // an older header of its own.
        viewModel.insertTextTranslationData(new TextTranslationEntity(0, "en", english, source, "es", spanish, target, date, date, false));
    }

    /** Back to Home, which reads the history and favourites anew as it shows, then on to screen. */
    private void open(int screen) {
        // popBackStack with inclusive false stops at Home and keeps it, so a list opened twice in
        // one test starts from the same Home each time.
        app.nav().popBackStack(R.id.home, false);
        app.idle();
        if (screen == R.id.history) {
            app.click(R.id.cardhistory);
        } else {
            // Any screen id other than history opens Favourite, so the helper knows only these two
            // lists.
            app.click(R.id.favbtn_nav);
        }
    }

    /** What the list shows: group times, row texts and "ad" for an ad's place. */
    private List<String> shown(int list) {
        RecyclerView rows = app.activity.findViewById(list);
        List<String> texts = new ArrayList<>();
        // A list with no adapter yet reads as empty.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            // A position that isn't laid out would give null here and a NullPointerException; the
            // taller screen qualifier keeps every row laid out.
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            // Group headers are bare TextViews and data rows carry txt_source; a row with neither
            // is recorded as "ad".
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(R.id.txt_source);
            texts.add(text == null ? "ad" : text.getText().toString());
        }
        return texts;
    }

    private View row(int list, String text) {
        RecyclerView rows = app.activity.findViewById(list);
        // indexOf gives -1 when no row shows text, and the lookup then fails instead of picking
        // another row; with duplicate texts the first match wins.
        return rows.findViewHolderForAdapterPosition(shown(list).indexOf(text)).itemView;
    }

    /** Clicks a row's button, then lets the screen's half-second progress dialog close. */
    private void click(int list, String text, int button) {
        row(list, text).findViewById(button).performClick();
        // Advances the main looper's clock 100 ms past the dialog's half second; the idle that
        // follows runs whatever became due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        app.idle();
    }

    private boolean visible(int id) {
        // Only the view's own visibility is checked, not its parents'.
        return app.activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void historyGroupsRowsByDateNewestFirst() throws Exception {
        savePhoto("photo1", "HELLO");
        savePhoto("photo2", "WORLD");
        saveText("good morning", "buenos días", TODAY);
        saveText("good night", "buenas noches", "2024-01-02");
        open(R.id.history);
        List<String> shown = shown(R.id.historyList);
        // Newest group first: today's header, an ad slot right after it, then the two photos, then
        // today's text row, then the older date header and its row.
        assertEquals(Arrays.asList(TODAY, "ad"), shown.subList(0, 2));
        // Compared as a set, so the order of the two photos between themselves isn't asserted.
        assertEquals(new HashSet<>(Arrays.asList("HELLO", "WORLD")), new HashSet<>(shown.subList(2, 4)));
        assertEquals(Arrays.asList("good morning", "2024-01-02", "good night"), shown.subList(4, 7));
        assertFalse(visible(R.id.txt_empty));
    }

    @Test
    public void openingARowReachesItsScreenWithItsArguments() throws Exception {
        savePhoto("photo1", "HELLO");
        saveText("good morning", "buenos días", TODAY);
        open(R.id.history);
        row(R.id.historyList, "HELLO").performClick();
        app.idle();
        assertEquals(R.id.OcrFragment, app.screen());
        // The OCR screen is handed the row's key, "exist" and the "history" marker as arguments.
        Bundle args = app.nav().getCurrentBackStackEntry().getArguments();
        assertEquals("photo1", args.getString("uniqueKey"));
        assertEquals("exist", args.getString("dataExist"));
        assertEquals("history", args.getString("fromHistory"));

        // Back to History, which still shows the same rows, to open the text row.
        app.nav().popBackStack();
        app.idle();
        row(R.id.historyList, "good morning").performClick();
        app.idle();
        assertEquals(R.id.text_translation, app.screen());
        args = app.nav().getCurrentBackStackEntry().getArguments();
        assertEquals("good morning", args.getString("text"));
        // textObject carries the whole row as a string; only that the target text is inside it is
        // checked.
        assertTrue(args.getString("textObject").contains("buenos días"));
    }

    @Test
    public void aPhotoRowWhoseTranslationWasNeverSavedStillOpens() throws Exception {
        // Only the extracted row is saved, so this key has no translated row.
        saveExtracted("photo1", "HELLO");
        open(R.id.history);
        row(R.id.historyList, "HELLO").performClick();
        app.idle();
        assertEquals(R.id.OcrFragment, app.screen());
    }

    @Test
    public void sharingAPhotoRowSendsItsLink() throws Exception {
        savePhoto("photo1", "HELLO");
        saveText("good night", "buenas noches", "2024-01-02");
        open(R.id.history);
        row(R.id.historyList, "HELLO").findViewById(R.id.img_share).performClick();
        // getNextStartedActivity returns the intent the click started, which Robolectric records
        // instead of launching.
        Intent sent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        // The link carries the key with a _0 suffix; the language parameter's value isn't checked.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://sharelink.example/application?photo=photo1_0&language="));
    }

    @Test
    public void sharingAFavouritePhotoSendsItsLink() throws Exception {
        savePhoto("photo1", "HELLO");
        saveText("good night", "buenas noches", "2024-01-02");
        open(R.id.history);
        // The text row is starred too, so Favourite holds a text row besides the photo.
        click(R.id.historyList, "HELLO", R.id.img_fav);
        click(R.id.historyList, "good night", R.id.img_fav);
        open(R.id.favourite);
        row(R.id.favList, "HELLO").findViewById(R.id.img_share).performClick();
        Intent sent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        // As in History, only the part up to the language parameter is compared.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://share-link.example/application?photo=photo1_0&language="));
    }

    @Test
    public void openingAFavouritePhotoTellsTheOcrScreenItIsAFavourite() throws Exception {
        savePhoto("photo1", "HELLO");
        open(R.id.history);
        click(R.id.historyList, "HELLO", R.id.img_fav);
        open(R.id.favourite);
        row(R.id.favList, "HELLO").performClick();
        app.idle();
        assertEquals(R.id.OcrFragment, app.screen());
        // Opening from Favourite sets OcrUtils' companion flags: favourite on, history off.
        assertTrue(OcrUtils.Companion.getFromFavourite());
        assertFalse(OcrUtils.Companion.getFromHistory());
    }

    @Test
    public void starredRowsShowInFavouriteAndUnstarringTakesThemOut() throws Exception {
        savePhoto("photo1", "HELLO");
        saveText("good morning", "buenos días", TODAY);
        open(R.id.history);
        click(R.id.historyList, "HELLO", R.id.img_fav);
        click(R.id.historyList, "good morning", R.id.img_fav);
        open(R.id.favourite);
        assertTrue(shown(R.id.favList).containsAll(Arrays.asList("HELLO", "good morning")));

        // Unstarring inside Favourite takes the row out of that list; History shows the change
        // once it is opened again.
        click(R.id.favList, "HELLO", R.id.img_fav);
        assertFalse(shown(R.id.favList).contains("HELLO"));
        assertTrue(shown(R.id.favList).contains("good morning"));
        open(R.id.history);
        ImageView star = row(R.id.historyList, "HELLO").findViewById(R.id.img_fav);
        // The star's drawable is compared by the resource it was made from, the stock star that is
        // off.
        assertEquals(android.R.drawable.btn_star_big_off, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deletingRowsTakesThemOutOfHistoryAndFavourite() throws Exception {
        savePhoto("photo1", "HELLO");
        saveText("good morning", "buenos días", TODAY);
        open(R.id.history);
        click(R.id.historyList, "HELLO", R.id.img_fav);
        // A starred row is deleted: later checks find it gone from History, from the database and
        // from Favourite.
        click(R.id.historyList, "HELLO", R.id.img_delete);
        // With the photo gone, today's group keeps its header, its ad slot and only the text row.
        assertEquals(Arrays.asList(TODAY, "ad", "good morning"), shown(R.id.historyList));
        assertFalse(viewModel.checkIfKeyExistOcrExtracted("photo1"));

        click(R.id.historyList, "good morning", R.id.img_delete);
        // Deleting the last row switches History to its empty state.
        assertTrue(visible(R.id.txt_empty));
        open(R.id.favourite);
        // Favourite loses the photo too, though it was deleted from History.
        assertEquals(0, shown(R.id.favList).size());
    }

    @Test
    public void deleteAllEmptiesTheHistory() throws Exception {
        savePhoto("photo1", "HELLO");
        saveText("good morning", "buenos días", TODAY);
        open(R.id.history);
        // Delete-all removes the photo rows from the database as well as from the list.
        app.click(R.id.icDeleteAllHistory);
        assertEquals(0, shown(R.id.historyList).size());
        assertTrue(visible(R.id.txt_empty));
        assertFalse(visible(R.id.icDeleteAllHistory));
        assertFalse(viewModel.checkIfKeyExistOcrExtracted("photo1"));
    }

    @Test
    public void anEmptyHistoryShowsTheEmptyState() {
        open(R.id.history);
        assertTrue(visible(R.id.txt_empty));
        // With nothing to delete, the delete-all button is not shown.
        assertFalse(visible(R.id.icDeleteAllHistory));
    }

    @Test
    public void deleteAllFavouritesKeepsTheRowsInHistory() throws Exception {
        savePhoto("photo1", "HELLO");
        saveText("good morning", "buenos días", TODAY);
        open(R.id.history);
        click(R.id.historyList, "HELLO", R.id.img_fav);
        click(R.id.historyList, "good morning", R.id.img_fav);
        open(R.id.favourite);
        app.click(R.id.icDeleteAllFav);
        assertTrue(visible(R.id.txt_empty));
        // Clearing favourites unmarks the photo in the database.
        assertFalse(viewModel.checkIfExistOcrFav("photo1"));
        open(R.id.history);
        // Both rows stay in History, in one group under today's date after its ad slot.
        assertEquals(Arrays.asList(TODAY, "ad", "HELLO", "good morning"), shown(R.id.historyList));
    }
}
