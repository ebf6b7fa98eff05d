/*
 * Robolectric tests that go from the start to the tongue-twister menu and check its category
 * lists, its player, its favourites and its share button. Every test begins with a fresh menu()
 * and calls idle() after a navigation so that the main looper runs the fragment transaction and
 * lays out the rows. Speech is checked on the shadow TextToSpeech that engineReady() brings up.
 * Favourites are checked in the favourites data of SoundDatabaseHelper.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor.TtScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import database.SoundDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class TongueTwisterTest {
    private static final String LORRY = "Red lorry, yellow lorry.";

    /**
     * Scans every stored favourite and compares column 0 with the title, so it gives false when
     * the table is empty. The try-with-resources block closes the cursor.
     */
    private static boolean favourite(String title) {
        try (Cursor favs = new SoundDatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication()).getAllFavData()) {
            while (favs.moveToNext()) {
                if (favs.getString(0).equals(title)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void eachCategoryListsItsAssetsTwisters() throws Exception {
        StartFlow app = menu();
        // These are parallel arrays: index i pairs a menu card with the title expected in its
        // first row and with the adapter's item count.
        int[] cards = {R.id.short_tt, R.id.medium_tt, R.id.long_tt, R.id.top_tt};
        String[] first = {"Red Lorry", "Sea Shells", "Whether the Weather", "Peter Piper"};
        int[] rows = {3, 3, 3, 6}; // five top twisters get an ad row
        for (int i = 0; i < cards.length; i++) {
            RecyclerView rv = list(app, cards[i]);
            assertEquals(first[i], ((android.widget.TextView) row(rv, 0, R.id.tt_name)).getText().toString());
            assertEquals(rows[i], rv.getAdapter().getItemCount());
            // Going back to the menu lets the next card in the loop be found and clicked.
            app.nav().popBackStack();
            idle();
        }
        // No favourite has been stored in this test, so the favourites screen shows the no_fav
        // placeholder.
        app.click(R.id.fav_tt);
        assertEquals(app.activity.getString(R.string.favourite_tongue_twister), text(app, R.id.top_bar_title));
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.no_fav).getVisibility());
    }

    @Test
    public void aRowsPlaySpeaksIt() throws Exception {
        StartFlow app = menu();
        // The play button of a row speaks without opening the player. engineReady() fires onInit
        // so that the text waiting to be spoken is said.
        row(list(app, R.id.short_tt), 0, R.id.tt_play).performClick();
        assertEquals(LORRY, engineReady().getLastSpokenText());
    }

    @Test
    public void openingARowPlaysItInThePlayer() throws Exception {
        StartFlow app = menu();
        // A tap on the row's parent view opens the player. Row 1 of the short list is Toy Boat.
        row(list(app, R.id.short_tt), 1, R.id.parent).performClick();
        idle();
        assertEquals(R.id.playTT, app.screen());
        assertEquals("Toy Boat", text(app, R.id.tt_title));
        assertEquals("Toy boat. Toy boat. Toy boat.", engineReady().getLastSpokenText());
    }

    @Test
    public void nextMovesOnOverTheAdRow() throws Exception {
        StartFlow app = menu();
        row(list(app, R.id.top_tt), 3, R.id.parent).performClick(); // Susie Shine; the ad row follows
        idle();
        // The player's engine is readied first, so the check after next reads what next made it
        // speak.
        engineReady();
        app.click(R.id.next);
        assertEquals("I Scream", text(app, R.id.tt_title));
        // The expected text keeps its non-breaking space, because the comparison is exact.
        assertEquals("scream,\u00a0you scream, we all scream, for ice cream!", engineReady().getLastSpokenText());
    }

    @Test
    public void theStarAddsAFavouriteAndTakesItOutAgain() throws Exception {
        StartFlow app = menu();
        row(list(app, R.id.short_tt), 0, R.id.parent).performClick();
        idle();
        app.click(R.id.add_fav_btn);
        assertTrue(favourite("Red Lorry"));
        // This pops back to the menu destination and keeps it, so the favourites card can be
        // tapped.
        app.nav().popBackStack(R.id.tongueTwister, false);
        idle();

        RecyclerView favourites = list(app, R.id.fav_tt);
        assertEquals("Red Lorry", ((android.widget.TextView) row(favourites, 0, R.id.tt_name)).getText().toString());
        row(favourites, 0, R.id.parent).performClick();
        idle();
        // On a title that is already a favourite, the star takes it out.
        app.click(R.id.add_fav_btn);
        assertFalse(favourite("Red Lorry"));
        assertEquals(R.id.tongueTwisterPlay, app.screen()); // the last favourite is gone: back to the list
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.no_fav).getVisibility());
    }

    @Test
    public void unstarringInTheFavouritesPlaysTheFirstOneLeft() throws Exception {
        StartFlow app = menu();
        row(list(app, R.id.short_tt), 0, R.id.parent).performClick();
        idle();
        app.click(R.id.add_fav_btn);
        // Next moves the player on to Toy Boat, which is then starred as well, leaving two
        // favourites.
        app.click(R.id.next);
        app.click(R.id.add_fav_btn);
        app.nav().popBackStack(R.id.tongueTwister, false);
        idle();
        row(list(app, R.id.fav_tt), 1, R.id.parent).performClick();
        idle();
        assertEquals("Toy Boat", text(app, R.id.tt_title));
        // Removing Toy Boat leaves Red Lorry, so the player stays open and moves on to it.
        app.click(R.id.add_fav_btn);
        assertFalse(favourite("Toy Boat"));
        assertEquals(R.id.playTT, app.screen());
        assertEquals("Red Lorry", text(app, R.id.tt_title));
    }

    @Test
    public void shareSendsTheText() throws Exception {
        StartFlow app = menu();
        row(list(app, R.id.short_tt), 0, R.id.parent).performClick();
        idle();
        app.click(R.id.share_tt);
        // Share starts a chooser, and the send intent with the text is carried in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(LORRY, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aRowPlaysAfterAFurtherRowOfAnotherList() throws Exception {
        StartFlow app = menu();
        // Row 5 of the top list comes after the ad row. The test then checks that a row of another
        // list still speaks its own text.
        row(list(app, R.id.top_tt), 5, R.id.tt_play).performClick();
        engineReady();
        app.nav().popBackStack();
        idle();
        row(list(app, R.id.short_tt), 0, R.id.tt_play).performClick();
        assertEquals(LORRY, engineReady().getLastSpokenText());
    }
}
