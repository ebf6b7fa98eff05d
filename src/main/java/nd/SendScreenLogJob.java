package nd;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * ReturnCheckWorker's job that sends the last screen shown (its Bundle) as one analytics event;
 * SendAdLogJob sends the last ad shown the same way under its own event.
 */
public class SendScreenLogJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final FirebaseAnalytics analytics;
    private final Bundle params;
    private final String event;

    public SendScreenLogJob(FirebaseAnalytics analytics, Bundle params, Continuation<?> continuation) {
        this(analytics, params, "DropOut_Screen");
    }

    SendScreenLogJob(FirebaseAnalytics analytics, Bundle params, String event) {
        this.analytics = analytics;
        this.params = params;
        this.event = event;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        analytics.logEvent(event, params);
        return Unit.INSTANCE;
    }
}
