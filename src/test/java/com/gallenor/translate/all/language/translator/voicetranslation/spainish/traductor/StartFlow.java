/*
 * Launches the app the way a user would, by resolving the package's MAIN/LAUNCHER activity and
 * building it with that same intent through setup. It then wraps the activity with helpers to idle
 * the main looper, read the current navigation destination and click views. start first destroys
 * the previous test's activity if it is still alive, and records the new flow in last. click and
 * idle drain only the main looper.
 */
package com.gallenor.translate.all.language.translator.voicetranslation.spainish.traductor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app from its launcher intent and follows it, as a user would. */
final class StartFlow {
    // The previous test's app, which Robolectric leaves running: its screens would still hear the
    // database (it outlives each test's app) and queue work of their own.
    private static StartFlow last;
    final ActivityController<? extends Activity> controller;
    final FragmentActivity activity;

    /**
     * The launcher activity must be a FragmentActivity, or this cast throws.
     */
    private StartFlow(ActivityController<? extends Activity> controller) {
        this.controller = controller;
        this.activity = (FragmentActivity) controller.get();
    }

    @SuppressWarnings("unchecked")
    static StartFlow start() throws ClassNotFoundException {
        if (last != null && !last.activity.isDestroyed()) {
            last.controller.destroy();
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // This needs a launcher activity declared for the package. Without one, info is null and
        // start fails on the next line.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup runs the activity through create, start and resume. The extra idle then runs work
        // those callbacks posted.
        StartFlow flow = new StartFlow(Robolectric.buildActivity(type, launcher).setup());
        flow.idle();
        return last = flow;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    NavController nav() {
        // The destination is read from the NavHostFragment with the nav_host_fragment id, so it
        // must already be attached when this is called.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    int screen() {
        return nav().getCurrentDestination().getId();
    }

    void click(int id) {
        View view = activity.findViewById(id);
        // Idling after the click runs whatever the click posted, so callers can assert on the
        // result right away.
        view.performClick();
        idle();
    }
}
