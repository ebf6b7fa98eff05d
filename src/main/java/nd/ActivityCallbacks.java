/*
 * One object serves as process lifecycle observer (onStart, onStop), activity lifecycle callbacks
 * and fragment lifecycle callbacks. It writes its state to AppPreferences. onStop stores the time,
 * queues FirebaseLoggingWorker at once, and queues ReturnCheckWorker after returnTimeoutMillis.
 * onStart writes 0 back. Each resume stores the simple class name of whatever came to the front.
 */
package nd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.fragment.NavHostFragment;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import jd.AppState;
import veltelix.app.events.ReturnCheckWorker;
import veltelix.app.logworker.FirebaseLoggingWorker;

/**
 * Follows the process and its screens: the time the app goes to the background (cleared when it
 * comes back), the last screen shown (the app's fragments and activities) and the last ad shown
 * (the ad networks' activities, which are plain Activities), in AppPreferences. Going to the
 * background queues the click-counter report now and the return check for when the timeout ends.
 */
public final class ActivityCallbacks extends FragmentManager.FragmentLifecycleCallbacks
        implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    private final Application application;
    /**
     * Created on first use rather than in the constructor, then reused for every write.
     */
    private AppPreferences preferences;

    public ActivityCallbacks(Application application) {
        this.application = application;
    }

    private AppPreferences preferences() {
        if (preferences == null) {
            preferences = new AppPreferences(application);
        }
        return preferences;
    }

    private void screenShown(String name) {
        // apply writes to disk in the background, so lifecycle callbacks do not wait on storage.
        preferences().sharedPreferences.edit().putString("lastScreenShown", name).apply();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // A stored time of 0, which onStart writes, marks the app as back in the foreground.
        preferences().sharedPreferences.edit().putLong("lastBackgroundTime", System.currentTimeMillis()).apply();
        WorkManager workManager = WorkManager.getInstance(application);
        workManager.enqueue(new OneTimeWorkRequest.Builder(FirebaseLoggingWorker.class).build());
        // The delay is read from AppState.timeoutConfig at each stop. Every stop queues a fresh
        // check with plain enqueue, so earlier checks are not replaced.
        workManager.enqueue(new OneTimeWorkRequest.Builder(ReturnCheckWorker.class)
                .setInitialDelay(AppState.timeoutConfig.returnTimeoutMillis, TimeUnit.MILLISECONDS).build());
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        preferences().sharedPreferences.edit().putLong("lastBackgroundTime", 0L).apply();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // With recursive true, fragments nested inside other fragments also reach
        // onFragmentResumed.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activity instanceof FragmentActivity) {
            screenShown(activity.getClass().getSimpleName());
        } else {
            preferences().sharedPreferences.edit().putString("lastAdShown", activity.getClass().getSimpleName()).apply();
        }
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        // The navigation host is skipped so that only destination fragments are recorded as
        // screens.
        if (!(fragment instanceof NavHostFragment)) {
            screenShown(fragment.getClass().getSimpleName());
        }
    }

    /**
     * The remaining activity callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
