package veltelix.app.logworker;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.analytics.FirebaseAnalytics;

import jd.AppState;

/**
 * Reports the ad-click counters gathered in AppState since the last run, then takes the reported
 * counts off them.
 */
public final class FirebaseLoggingWorker extends Worker {

    public final Context context;
    public int nativeClicks;
    public int bannerClicks;
    public int interstitialClicks;

    public FirebaseLoggingWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        this.context = context;
    }

    @Override
    public final Result doWork() {

        // The counts are copied first, and only the copies are used for logging.
        nativeClicks = AppState.nativeClickCount;
        bannerClicks = AppState.bannerClickCount;
        interstitialClicks = AppState.interstitialClickCount;

        Context applicationContext = this.context;
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(applicationContext);

        String itemName ;

        // A zero count sends no event.
        if (nativeClicks != 0) {
            // The count is part of the event name, so 3 clicks gives "NativeClicks_3".
            itemName = "NativeClicks_" + nativeClicks;
            analytics.logEvent(itemName, new Bundle());
            Log.d("FirebaseAnalytics", "nativeClicks:" + nativeClicks + " ");
        }

        if (bannerClicks != 0) {
            itemName = "BannerClicks_" + bannerClicks;
            analytics.logEvent(itemName, new Bundle());
            Log.d("FirebaseAnalytics", "bannerClicks:" + bannerClicks + " ");
        }

        if (interstitialClicks != 0) {
            itemName = "InterstitialClicks_" + interstitialClicks;
            analytics.logEvent(itemName, new Bundle());
            Log.d("FirebaseAnalytics", "interstitialClicks:" + interstitialClicks + " ");
        }


        // Only the reported counts are taken off, even when nothing was logged, so each run covers
        // the clicks since the previous run and clicks made while this one ran go to the next.
        AppState.nativeClickCount -= nativeClicks;
        AppState.bannerClickCount -= bannerClicks;
        AppState.interstitialClickCount -= interstitialClicks;

        return Result.success();

    }
}
