package nd;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.coroutines.Continuation;

/** ReturnCheckWorker's job that sends the last ad shown (its Bundle) as one analytics event. */
public final class SendAdLogJob extends SendScreenLogJob {
    public SendAdLogJob(FirebaseAnalytics analytics, Bundle params, Continuation<?> continuation) {
        super(analytics, params, "DropOut_Ad");
    }
}
