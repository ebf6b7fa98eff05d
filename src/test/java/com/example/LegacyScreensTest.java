/*
 * Launches each screen of the com.example app packages with Robolectric and checks the first text
 * or view state it shows. Some screens read shared state from AppConstants' companion rather than
 * from their intent, so those tests first seed that state the way the preceding screen would.
 * Every test goes through open, which is also the whole check for the menu, sound and Polly_Test
 * screens.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.selleria.activities.Splash;
import com.example.selleria.activities.Tongue_Twister;
import com.example.voicetranslator.AppConstants;
import com.example.voicetranslator.R;
import com.example.voicetranslator.activities.Conversation;
import com.example.voicetranslator.activities.MainActivity;
import com.example.voicetranslator.activities.Play_TT;
import com.example.voicetranslator.activities.Polly_Test;
import com.example.voicetranslator.activities.Sound_Setting;
import com.example.voicetranslator.activities.Tongue_Twister_Play;
import com.example.voicetranslator.activities.Translation_Activity;
import com.example.voicetranslator.models.TT_Model;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each of the older version's screens opens from its intent, with what its caller leaves behind. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {
    /**
     * setClass points the intent at the screen under the test application, so callers pass only
     * extras. setup() drives create, start and resume, and idling the main looper then runs any
     * work the screen posted. The isFinishing check fails any screen that closes itself while
     * launching.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        return activity;
    }

    /**
     * Casts to TextView, so an id that is missing from the layout or names another view type
     * throws instead of returning text.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void splashCountsDown() {
        Splash splash = open(Splash.class, new Intent());
        // Setup alone fills the top list with five entries, yet the start button is still GONE,
        // because idle runs only tasks that are already due.
        assertEquals(5, AppConstants.Companion.getTopTTs().size());
        assertEquals(View.GONE, splash.findViewById(R.id.start_btn).getVisibility());
    }

    @Test
    public void mainShowsTheFirstTopTwister() {
        // Seeds the list MainActivity reads its top title from; the expected title is the first
        // entry addTopTT adds.
        AppConstants.Companion.addTopTT(); // as Splash leaves it
        assertEquals("Peter Piper", text(open(MainActivity.class, new Intent()), R.id.tt_title_top));
    }

    @Test
    public void translationStartsFromEnglishToGerman() {
        Activity a = open(Translation_Activity.class, new Intent());
        assertEquals("English", text(a, R.id.src_language));
        assertEquals("German", text(a, R.id.dst_language));
    }

    @Test
    public void conversationStartsFromEnglishToGerman() {
        Activity a = open(Conversation.class, new Intent());
        assertEquals("English", text(a, R.id.src_lang_tv));
        assertEquals("German", text(a, R.id.dst_lang_tv));
    }

    @Test
    public void tongueTwisterMenuOpens() {
        open(Tongue_Twister.class, new Intent());
    }

    @Test
    public void twisterListOpensForItsCategory() {
        // The category extra selects the list and its heading; the value 2 gives the medium title.
        Activity a = open(Tongue_Twister_Play.class, new Intent().putExtra("category", 2));
        assertEquals("Medium Tongue Twisters", text(a, R.id.act_title));
    }

    @Test
    public void playTwisterShowsTheChosenOne() {
        // A one-item list with position 0 makes Play_TT show that model, whose first constructor
        // argument is the expected title.
        AppConstants.Companion.setTtList(new ArrayList<>(Arrays.asList(new TT_Model("Betty", "Betty Botter bought some butter", 0, false))));
        AppConstants.Companion.setTtPos(0); // as the list screen leaves it
        assertEquals("Betty", text(open(Play_TT.class, new Intent()), R.id.tt_title));
    }

    @Test
    public void soundSettingOpens() {
        open(Sound_Setting.class, new Intent());
    }

    @Test
    public void pollyTestOpens() {
        open(Polly_Test.class, new Intent());
    }
}
