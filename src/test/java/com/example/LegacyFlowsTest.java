/*
 * Runs end-to-end Robolectric tests of the older app's activities. Each test opens a screen with
 * setup(), clicks its views and checks what it starts, shows, speaks or stores. One LocalServer is
 * started for the whole class and the app is pointed at it. Text-to-speech is driven by hand: a
 * test fires the newest engine's onInit through its shadow, then reads the spoken text and
 * language. Shared state such as AppConstants lists, the DBHelper database and PowerPreference
 * files is set directly wherever a screen expects an earlier screen to have filled it.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.selleria.activities.Splash;
import com.example.selleria.activities.Tongue_Twister;
import com.example.voicetranslator.AppConstants;
import com.example.voicetranslator.R;
import com.example.voicetranslator.activities.Conversation;
import com.example.voicetranslator.activities.MainActivity;
import com.example.voicetranslator.activities.Play_TT;
import com.example.voicetranslator.activities.Sound_Setting;
import com.example.voicetranslator.activities.Tongue_Twister_Play;
import com.example.voicetranslator.activities.Translation_Activity;
import com.example.voicetranslator.db.DBHelper;
import com.example.voicetranslator.models.TT_Model;
import com.preference.PowerPreference;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import localservice.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** The older version's screens do their jobs: translate through the local AWS Translate, speak, list, star, save. */
@RunWith(RobolectricTestRunner.class)
public class LegacyFlowsTest {
    /**
     * The translation and conversation tests expect the server to turn EN into exactly ES.
     */
    private static final String EN = "Good morning. The cat is black.";
    private static final String ES = "Buenos días. El gato es negro.";

    @BeforeClass
    public static void server() {
        // Started once before all tests; the returned server is not kept, so it stays up for the
        // whole class.
        LocalServer.start().pointAppAt();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due, and lets a frame pass so lists lay out their rows. */
    private static void idle() {
        // idleFor advances the clock by 20 ms and runs everything due by then, including delayed
        // frame callbacks that plain idle() would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of a 50 ms sleep plus an idle, about 30 s in all; the final assertTrue
        // fails the test if the condition never held.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass retargets the given intent at the screen, so extras such as "category" reach
        // it.
        T a = Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
        idle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The speech engine comes up: the last TextToSpeech made gets its onInit. */
    private static ShadowTextToSpeech engineReady() {
        // Only the newest engine gets SUCCESS. Speech requested before init is expected to go out
        // now, which callers read through the returned shadow.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        return tts;
    }

    private static View row(RecyclerView rv, int position, int id) {
        // The position must already be bound and laid out, or findViewHolderForAdapterPosition
        // returns null and this throws.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static Class<?> started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // screens; an intent with no component gives a null class.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        return next.getComponent() == null ? null : classOf(next.getComponent());
    }

    private static Class<?> classOf(ComponentName c) {
        try {
            return Class.forName(c.getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashCountsDownThenOpensMain() {
        Splash splash = open(Splash.class, new Intent());
        // Nine seconds of virtual time let the countdown finish before the start button is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.start_btn).getVisibility());
        splash.findViewById(R.id.start_btn).performClick();
        assertEquals(MainActivity.class, started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashKeepsTheDefaultLayoutOfAnAdsKeyTheDatabaseLacks() throws Exception {
        // Seeds one value under Adsmanager for Splash to read: translation_cta should take the
        // seeded value and db_cta keep its default.
        File ads = new File(app().getFilesDir(), "firebase-database/Adsmanager");
        ads.mkdirs();
        Files.writeString(new File(ads, "fb_nat_translation").toPath(), "bcta"); // the other three keys are missing
        open(Splash.class, new Intent());
        assertEquals("bcta", PowerPreference.getDefaultFile().getString("translation_cta"));
        assertEquals("tcta", PowerPreference.getDefaultFile().getString("db_cta"));
    }

    @Test
    public void mainCardsOpenTheScreensAndTheSliderReadsTheTopTwister() {
        // The top-twister list must be filled before MainActivity builds its slider.
        AppConstants.Companion.addTopTT();
        MainActivity main = open(MainActivity.class, new Intent());
        int[] cards = {R.id.translation, R.id.conversation, R.id.tongue_twister, R.id.sound_setting_main};
        Class<?>[] screens = {Translation_Activity.class, Conversation.class, Tongue_Twister.class, Sound_Setting.class};
        // Each click's intent is consumed in turn, so cards and screens must stay paired in the
        // same order.
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            assertEquals(screens[i], started(main));
        }
        main.findViewById(R.id.top_tt_play).performClick();
        assertEquals(AppConstants.Companion.getTopTTs().get(0).getText(), engineReady().getLastSpokenText());
    }

    /** The top twister's play button comes back from its spinner however speech ends before it starts. */
    @Test
    public void topTwisterPlayReturnsWhenSpeechNeverStarts() {
        AppConstants.Companion.addTopTT();
        // The controller is kept so the screen can be paused later in the test.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        View play = main.findViewById(R.id.top_tt_play), spinner = main.findViewById(R.id.progress_db);
        play.performClick();
        // The engine reports ERROR, so the play button must come back and the spinner hide.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals(View.VISIBLE, play.getVisibility()); // the engine failed
        assertEquals(View.GONE, spinner.getVisibility());
        // A second play is left pending, then ended by the page change below.
        play.performClick();
        ((ViewPager) main.findViewById(R.id.top_tt_slider)).setCurrentItem(1);
        assertEquals(View.VISIBLE, play.getVisibility()); // another page was chosen
        play.performClick();
        // A third pending play is ended by pausing the screen.
        screen.pause();
        assertEquals(View.VISIBLE, play.getVisibility()); // the screen was left
        assertEquals(View.GONE, spinner.getVisibility());

        AppConstants.Companion.setTopTTs(null); // the slider's list is not there yet
        // Passes as long as this click throws nothing while the list is null.
        open(MainActivity.class, new Intent()).findViewById(R.id.top_tt_play).performClick();
    }

    @Test
    public void translationPicksSpanishAndTranslatesTwoSentences() throws Exception {
        Translation_Activity a = open(Translation_Activity.class, new Intent());
        // With no source text, only a toast is expected and no request is made.
        a.findViewById(R.id.translate_btn).performClick();
        assertEquals("Please Enter text to translate", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.dst_lang_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.search_lang)).setText("Spanish");
        RecyclerView languages = picker.findViewById(R.id.lang_rv);
        // Typing into the search box filters the list asynchronously; the wait holds until only
        // Spanish is left.
        await(() -> languages.getAdapter().getItemCount() == 1);
        // Laying out by hand binds row 0, so row() can find its view holder.
        languages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        languages.layout(0, 0, 480, 800); // the dialog's list gets no frame of its own here
        row(languages, 0, R.id.parent).performClick();
        assertFalse(picker.isShowing());
        assertEquals("Spanish", text(a, R.id.dst_language));
        // The chosen language code is stored in PowerPreference's default file under dst_code.
        assertEquals("es", PowerPreference.getDefaultFile().getString("dst_code"));

        ((TextView) a.findViewById(R.id.src_tv)).setText(EN);
        a.findViewById(R.id.translate_btn).performClick();
        // Waits for the server's translation to fill the result view.
        await(() -> !text(a, R.id.dst_tv).isEmpty());
        assertEquals(ES, text(a, R.id.dst_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.trans_view).getVisibility());
        a.findViewById(R.id.listen_dst).performClick();
        // The listen button speaks with the es_ES locale.
        assertEquals(new Locale("es", "ES"), engineReady().getCurrentLanguage());
    }

    private static Conversation conversationHeard(int mic, String heard) {
        ComponentName recognizer = new ComponentName("org.example.speech", "org.example.speech.Recognizer");
        // Registering a RecognitionService with the package manager lets the screen find a
        // recognizer, so the mic click starts RECOGNIZE_SPEECH.
        shadowOf(app().getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app().getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        Conversation c = open(Conversation.class, new Intent());
        c.findViewById(mic).performClick();
        Intent ask = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, ask.getAction());
        // The heard text returns as a recognizer result list with one entry, as if the user had
        // spoken it.
        shadowOf(c).receiveResult(ask, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard))));
        return c;
    }

    @Test
    public void conversationTranslatesWhatWasHeardAndSpeaksItInTheOtherLanguage() throws Exception {
        // These preferences set Spanish as the conversation's target language and voice.
        PowerPreference.getDefaultFile().putString("dst_lang_conv", "Spanish");
        PowerPreference.getDefaultFile().putString("dst_code_conv", "es");
        PowerPreference.getDefaultFile().putString("dst_voice_code_conv", "es-ES");
        Conversation c = conversationHeard(R.id.mic_src, EN);
        // The speech engine is created only after the translation arrives, so the test waits for
        // it before firing onInit.
        await(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        ShadowTextToSpeech tts = engineReady();
        assertEquals(ES, text(c, R.id.dst_tv));
        assertEquals(EN, text(c, R.id.src_tv));
        assertEquals(ES, tts.getLastSpokenText());
        assertEquals(new Locale("es", "ES"), tts.getCurrentLanguage());
    }

    @Test
    public void conversationToldOfAnUnsupportedPair() throws Exception {
        conversationHeard(R.id.mic_dst, "Guten Morgen"); // German to English: no such pair here
        await(() -> "Language pair not supported".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void twisterIsListedPlayedStarredAndShared() throws Exception {
        // A short twister is inserted, which the list screen shows under category 1.
        new DBHelper(app()).adShortData(new TT_Model("Woodchuck", "How much wood would a woodchuck chuck", 0, false));
        AppConstants.Companion.getAllFav(app()); // as Splash leaves it
        Tongue_Twister menu = open(Tongue_Twister.class, new Intent());
        menu.findViewById(R.id.short_tt).performClick();
        Intent list = shadowOf(menu).getNextStartedActivity();
        // The short card is expected to open the list with category 1.
        assertEquals(1, list.getIntExtra("category", 0));

        // Reusing the captured intent carries the category over to the list screen.
        Tongue_Twister_Play play = open(Tongue_Twister_Play.class, list);
        RecyclerView rv = play.findViewById(R.id.tt_rv);
        row(rv, 0, R.id.tt_play).performClick();
        ShadowTextToSpeech speech = engineReady();
        assertEquals("How much wood would a woodchuck chuck", speech.getLastSpokenText());
        // Twisters are spoken with Locale.US.
        assertEquals(Locale.US, speech.getCurrentLanguage());
        row(rv, 0, R.id.parent).performClick();
        assertEquals(Play_TT.class, started(play));

        // Opened with an empty intent, so the selected twister must come from shared state left by
        // the row click.
        Play_TT one = open(Play_TT.class, new Intent());
        assertEquals("Woodchuck", text(one, R.id.tt_title));
        assertEquals("How much wood would a woodchuck chuck", engineReady().getLastSpokenText());
        one.findViewById(R.id.add_fav_btn).performClick();
        try (Cursor favs = new DBHelper(app()).getAllFavData()) {
            assertTrue(favs.moveToFirst());
            // The favourites cursor's first column holds the title.
            assertEquals("Woodchuck", favs.getString(0));
        }
        one.findViewById(R.id.share_tt).performClick();
        // Sharing goes through a chooser, so the real share intent sits in EXTRA_INTENT.
        Intent share = shadowOf(one).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("How much wood would a woodchuck chuck", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The list's loading dialog goes away when the engine fails to start or the utterance fails. */
    @Test
    public void twisterListLoadingEndsWhenSpeechFails() throws Exception {
        new DBHelper(app()).adShortData(new TT_Model("Woodchuck", "How much wood would a woodchuck chuck", 0, false));
        RecyclerView rv = open(Tongue_Twister_Play.class, new Intent().putExtra("category", 1)).findViewById(R.id.tt_rv);
        row(rv, 0, R.id.tt_play).performClick();
        // The first click's engine fails at init, so the loading dialog must close.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        row(rv, 0, R.id.tt_play).performClick();
        // The second play fails through the utterance listener's onError, which must also close
        // the dialog.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getUtteranceProgressListener().onError("vtabc");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unstarringAFavouriteBehindAnAdRowRemovesThatOne() {
        DBHelper db = new DBHelper(app());
        ArrayList<Object> shown = new ArrayList<>();
        // Six favourites t0 to t5; inserting "one" at index 4 gives t0, t1, t2, t3, one, t4, t5,
        // so position 6 is t5.
        for (int i = 0; i < 6; i++) {
            db.adFavData(new TT_Model("t" + i, "text " + i, 1, false));
        }
        AppConstants.Companion.getAllFav(app());
        shown.addAll(AppConstants.Companion.getFavTtList());
        shown.add(4, "one"); // the list screen's ad row
        AppConstants.Companion.setTtList(shown);
        AppConstants.Companion.setTtPos(6); // "t5"
        AppConstants.Companion.setCategory(5);
        Play_TT one = open(Play_TT.class, new Intent());
        // Un-starring must remove t5 itself, not the item at favourite index 6 with the ad row
        // left out of the count.
        one.findViewById(R.id.add_fav_btn).performClick();
        ArrayList<String> left = new ArrayList<>();
        for (Object o : shown) {
            left.add(o instanceof TT_Model ? ((TT_Model) o).getTitle() : (String) o);
        }
        assertEquals(Arrays.asList("t0", "t1", "t2", "t3", "one", "t4"), left);
    }

    @Test
    public void soundPresetIsTunedPlayedSavedAndSelected() {
        Sound_Setting s = open(Sound_Setting.class, new Intent());
        ((SeekBar) s.findViewById(R.id.speed_seekbar)).setProgress(40); // speed 2.0, pitch left at 1.0
        // Play speaks the sample text shown in the text view.
        s.findViewById(R.id.play_sound).performClick();
        assertEquals(text(s, R.id.text), engineReady().getLastSpokenText());

        s.findViewById(R.id.save_sound).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        name.findViewById(R.id.name_ok).performClick();
        assertTrue(name.isShowing()); // an empty name is refused
        ((EditText) name.findViewById(R.id.sound_name_et)).setText("Fast");
        name.findViewById(R.id.name_ok).performClick();
        assertFalse(name.isShowing());
        try (Cursor saved = new DBHelper(app()).getAllSounds()) {
            assertTrue(saved.moveToFirst());
            assertEquals("Fast", saved.getString(0));
            // Column 2 holds the pitch (1.0) and column 3 the speed (2.0), both stored as strings.
            assertEquals(1.0f, Float.parseFloat(saved.getString(2)), 0f);
            assertEquals(2.0f, Float.parseFloat(saved.getString(3)), 0f);
        }
        // Lets the saved-sounds list lay out the new row before it is clicked.
        idle();
        row(s.findViewById(R.id.saved_sounds_rv), 0, R.id.select_sound).performClick();
        // The selection is stored as JSON in the default SharedPreferences; the check looks for
        // the preset's name and a selected flag of 1.
        String selected = PreferenceManager.getDefaultSharedPreferences(app()).getString("saved_sound", "");
        assertTrue(selected, selected.contains("\"soundName\":\"Fast\"") && selected.contains("\"selected\":1"));
    }

    @Test
    public void aStoredVersionAboveTheInstalledOneAsksForTheUpdate() throws Exception {
        File db = new File(app().getFilesDir(), "firebase-database");
        db.mkdirs();
        Files.writeString(new File(db, "version").toPath(), "1.2"); // installed: 1.1.1
        // The stored "1.2" is above the installed 1.1.1, so the update flag is expected to be true
        // after the looper runs.
        AppConstants.Companion.checkFirebaseforAppVersion(app());
        idle();
        assertTrue(AppConstants.Companion.getLasterVersionStatus());
    }
}
