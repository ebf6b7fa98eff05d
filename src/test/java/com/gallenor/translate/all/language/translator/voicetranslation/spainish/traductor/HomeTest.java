/*
 * Starts the app at Home through home(), which grants notifications, picks the first language and
 * skips the onboarding, then checks Home's cards, the host's top bar and the drawer's exit path.
 * Results of clicks are read through StartFlow.screen(), and each card check pops back to Home
 * before the next one.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The dashboard reached from the app's start: its cards, the host's top bar and drawer, the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Ends by asserting Home is shown, so a test fails here rather than later if the first-run
     * path changes.
     */
    private static StartFlow home() throws Exception {
        // Notifications were allowed before, so Home's notification prompt doesn't stay open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StartFlow app = StartFlow.start();
        FirstRunTest.pickLanguage(app, 0);
        app.click(R.id.skip_btn);
        assertEquals(R.id.home, app.screen());
        return app;
    }

    @Test
    public void eachCardOpensItsScreen() throws Exception {
        StartFlow app = home();
        // Each pair is a card id and the destination it must open; the camera card is left out
        // because it opens only after a permission answer.
        int[][] cards = {{R.id.cardLearnlanguage, R.id.learnLanguage}, {R.id.cardTexttranslation, R.id.text_translation},
                {R.id.cardVoiceconversation, R.id.conversation}, {R.id.cardhistory, R.id.history},
                {R.id.cardtonguetwister, R.id.tongueTwister}};
        for (int[] card : cards) {
            app.click(card[0]);
            assertEquals(card[1], app.screen());
            // Back to Home so that every card is clicked from the same screen.
            app.nav().popBackStack();
            app.idle();
        }
        // The camera card asks for the camera first, and opens the camera once it is granted.
        app.click(R.id.cardCameraTranslator);
        // Still Home: the click only asks for the permission.
        assertEquals(R.id.home, app.screen());
        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The grant is recorded on the application before the result callback runs, so a
        // permission check made from the callback finds it.
        shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric doesn't answer permission requests; the activity's callback is called by
        // hand with the request's own code and permissions.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        app.idle();
        assertEquals(R.id.camera, app.screen());
    }

    @Test
    public void theMenuOpensTheDrawerWhoseExitLeadsToTheExitScreen() throws Exception {
        StartFlow app = home();
        DrawerLayout drawer = app.activity.findViewById(R.id.drawer_layout_host);
        app.click(R.id.menu);
        // Robolectric draws no frames: the drawer slides in its time, then one frame is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = app.activity.getWindow().getDecorView();
        // The whole window's decor view is drawn once into a throwaway bitmap of its size.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        app.idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        app.click(R.id.exitbtn_nav);
        assertEquals(R.id.exit, app.screen());
        // The exit screen hides the host's top bar, and trynow brings it back together with Home.
        assertEquals(View.GONE, app.activity.findViewById(R.id.top_actionbar).getVisibility());
        app.click(R.id.trynow);
        assertEquals(R.id.home, app.screen());
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.top_actionbar).getVisibility());
        app.click(R.id.exitbtn_nav);
        // From the exit screen, exitbtn finishes the activity instead of navigating.
        app.click(R.id.exitbtn);
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void theTopBarShowsTheTitleAndHidesBack() throws Exception {
        StartFlow app = home();
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.top_actionbar).getVisibility());
        assertEquals(app.activity.getString(R.string.photo_translator_app),
                ((TextView) app.activity.findViewById(R.id.top_bar_title)).getText().toString());
        // No back button on Home, and the sound setting is hidden too; the menu takes their place.
        assertEquals(View.GONE, app.activity.findViewById(R.id.back).getVisibility());
        assertEquals(View.GONE, app.activity.findViewById(R.id.sound_setting_main).getVisibility());
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.menu).getVisibility());
        // Nobody is subscribed: the premium offer shows.
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.img_premium).getVisibility());
    }
}
