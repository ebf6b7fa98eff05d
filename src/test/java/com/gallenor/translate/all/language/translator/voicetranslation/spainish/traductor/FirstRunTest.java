/*
 * Drives the first launch under Robolectric through StartFlow: the language grid, then three
 * onboarding slides, then Home, and a later launch that goes from the grid straight to Home. Each
 * test starts its own app with StartFlow.start() and compares StartFlow.screen() with navigation
 * destination ids after clicks. HistoryTest and HomeTest reuse pickLanguage to get past the grid.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nd.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /** From the language grid: picks the language at position and goes on. */
    static void pickLanguage(StartFlow app, int position) {
        // findViewHolderForAdapterPosition returns null for a row that hasn't been laid out, so
        // position must be one the grid has on screen; every caller shown passes 0.
        RecyclerView grid = app.activity.findViewById(R.id.rvlanguage);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Picking a row alone doesn't leave the grid; tvnext moves on, to the slides on a first
        // run and to Home after one.
        app.click(R.id.tvnext);
    }

    @Test
    public void theApplicationKeepsTheSharedViewModelAndNotesTheScreenShown() throws Exception {
        StartFlow app = StartFlow.start();
        assertNotNull(ApplicationClass.extractionDataViewModel);
        // A fresh AppPreferences on the activity reads back what the launch stored under
        // lastScreenShown.
        SharedPreferences returnCheck = new AppPreferences(app.activity).sharedPreferences;
        assertEquals("AppLanguage", returnCheck.getString("lastScreenShown", null));
    }

    @Test
    public void pickingALanguageOpensTheOnboardingSlides() throws Exception {
        StartFlow app = StartFlow.start();
        pickLanguage(app, 0);
        assertEquals(R.id.onBoarding_app, app.screen());
        ViewPager2 pager = app.activity.findViewById(R.id.walkThroughViewPager);
        // Three pages, so next_btn needs two presses to reach the last one (index 2) and a third
        // press to leave.
        assertEquals(3, pager.getAdapter().getItemCount());
    }

    @Test
    public void nextTurnsTheSlidesThenReachesHome() throws Exception {
        StartFlow app = StartFlow.start();
        pickLanguage(app, 0);
        ViewPager2 pager = app.activity.findViewById(R.id.walkThroughViewPager);
        app.click(R.id.next_btn);
        app.click(R.id.next_btn);
        // Two presses move the pager 0 → 1 → 2 and it is still on onboarding; only a press on the
        // last page goes Home.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.id.onBoarding_app, app.screen());
        app.click(R.id.next_btn);
        assertEquals(R.id.home, app.screen());
    }

    @Test
    public void skipReachesHome() throws Exception {
        StartFlow app = StartFlow.start();
        pickLanguage(app, 0);
        app.click(R.id.skip_btn);
        assertEquals(R.id.home, app.screen());
    }

    @Test
    public void aSecondStartSkipsTheOnboarding() throws Exception {
        StartFlow first = StartFlow.start();
        pickLanguage(first, 0);
        first.click(R.id.skip_btn);
        // The first app is taken through pause, stop and destroy before a second launch in the
        // same test, so the second launch starts after a finished run.
        first.controller.pause().stop().destroy();

        StartFlow second = StartFlow.start();
        assertEquals(R.id.appLanguage, second.screen());
        // The second launch still opens on the grid, but with isFirstOpen false its pick goes to
        // Home without the slides.
        assertFalse(ads.AppState.isFirstOpen);
        pickLanguage(second, 0);
        assertEquals(R.id.home, second.screen());
    }

    @Test
    public void openedToChangeTheLanguageItGoesBack() throws Exception {
        StartFlow app = StartFlow.start();
        pickLanguage(app, 0);
        app.click(R.id.skip_btn);
        Bundle lang = new Bundle();
        lang.putString("lang", "lang");
        // A "lang" argument marks the grid as opened from Home to change the language: the top bar
        // is hidden, tvnext reads R.string.done, and the pick returns to Home.
        app.nav().navigate(R.id.action_home_to_appLanguage, lang);
        app.idle();
        assertEquals(View.GONE, app.activity.findViewById(R.id.top_actionbar).getVisibility());
        assertEquals(app.activity.getString(R.string.done), ((TextView) app.activity.findViewById(R.id.tvnext)).getText().toString());
        pickLanguage(app, 0);
        assertEquals(R.id.home, app.screen());
    }
}
