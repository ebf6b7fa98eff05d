// Stand-in for Firebase KTX's `Firebase.analytics` accessor (FirebaseAnalytics.getInstance with the
// default FirebaseApp's context); there is no FirebaseApp here, so it takes the running application.
package t8;

import android.app.ActivityThread;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsProvider {
    private FirebaseAnalyticsProvider() {
    }

    public static FirebaseAnalytics get() {
        return FirebaseAnalytics.getInstance(ActivityThread.currentApplication());
    }
}
