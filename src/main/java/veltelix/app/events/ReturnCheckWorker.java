/*
 * A WorkManager worker that checks whether the user came back to the app within a timeout. It
 * reads the time the app went to the background, the last screen and the last ad from shared
 * preferences. It then compares the elapsed time with AppState.timeoutConfig.returnTimeoutMillis.
 * When the timeout is exceeded, it launches two coroutines on the main dispatcher that send the
 * screen and ad values to Firebase Analytics. Otherwise it only writes local log lines.
 */
package veltelix.app.events;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.analytics.FirebaseAnalytics;

import jd.AppState;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import nd.SendScreenLogJob;
import nd.SendAdLogJob;
import nd.AppPreferences;

import qd.TimeoutConfig;

import t8.FirebaseAnalyticsProvider;

public final class ReturnCheckWorker extends Worker {

    /**
     * Built from the application context in the constructor; doWork reads only its
     * sharedPreferences field.
     */
    public final AppPreferences appPreferences;

    public ReturnCheckWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);

        Context applicationContext = getApplicationContext();
        appPreferences = new AppPreferences(applicationContext);
    }

    @Override
    public final Result doWork() {

            // A default of 0 means no background time was saved, and the check below then skips
            // all work.
            long closeTime = appPreferences.sharedPreferences.getLong("lastBackgroundTime", 0L);
            String lastScreen =  appPreferences.sharedPreferences.getString("lastScreenShown", "DEFAULT");
            // Replaces a stored null with "DEFAULT", so the log lines never show null.
            if (lastScreen == null) {
                lastScreen = "DEFAULT";
            }
            String lastAd =  appPreferences.sharedPreferences.getString("lastAdShown", "DEFAULT");
            if (lastAd == null) {
                lastAd = "DEFAULT";
            }
            // AppState.timeoutConfig must be set before this worker runs, because its field is
            // read without a check.
            TimeoutConfig timeoutConfig = AppState.timeoutConfig;
            Log.e("DropOut_Events", "doWork: " + timeoutConfig.returnTimeoutMillis);

            if (closeTime != 0	) {
                long currentTime = System.currentTimeMillis();
                // For example, a close time of 1,000,000 ms and a current time of 1,025,000 ms
                // give 25,000 ms elapsed. With a 20,000 ms timeout, that takes the drop-out
                // branch.
                long elapsedTime = currentTime - closeTime;
               FirebaseAnalytics analytics = FirebaseAnalyticsProvider.get() ;

                // The comparison is strict, so an elapsed time exactly equal to the timeout counts
                // as a return.
                if (elapsedTime > timeoutConfig.returnTimeoutMillis) {
                    Log.d("DropOut_Events","User did not return within 20 seconds or app was closed completely");
                    Log.d("DropOut_Events", "Last Screen: " +lastScreen);
                    Log.d("DropOut_Events", "Last Ad: " +lastAd);

                    Bundle params1 = new Bundle();
                    // The bundles re-read the preferences rather than using the null-checked
                    // lastScreen and lastAd.
                    params1.putString("last_screen_shown",appPreferences.sharedPreferences.getString("lastScreenShown", "DEFAULT"));
                    Bundle params2 = new Bundle();
                    params2.putString("last_ad_shown",appPreferences.sharedPreferences.getString("lastAdShown", "DEFAULT"));

                    // Each job runs in a new main-dispatcher scope; doWork does not wait for
                    // either job before returning.
                    BuildersKt.launch(
                            CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new SendScreenLogJob(analytics, params1, null)
                    );
                    BuildersKt.launch(
                            CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                            EmptyCoroutineContext.INSTANCE,
                            CoroutineStart.DEFAULT,
                            new SendAdLogJob(analytics, params2, null)
                    );



                } else {
                    // Integer division drops the remainder, so 19,999 ms is reported as 19
                    // seconds.
                    long seconds = elapsedTime / 1000;
                    Log.d("ReturnCheckWorker","User returned to the app within 20 seconds after closing");
                    Log.d("ReturnCheckWorker", "User returned after " + seconds + " seconds");
                    Log.d("ReturnCheckWorker", "Last Screen: " +lastScreen);

                }
            }


        // Success is returned on every path, including when no background time was saved.
        return Result.success();
    }

}
