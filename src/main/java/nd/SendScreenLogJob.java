package nd;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** ReturnCheckWorker's job that sends the last screen shown (its Bundle) as one analytics event. */
public final class SendScreenLogJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final FirebaseAnalytics analytics;
    private final Bundle params;

    public SendScreenLogJob(FirebaseAnalytics analytics, Bundle params, Continuation<?> continuation) {
        this.analytics = analytics;
        this.params = params;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        analytics.logEvent("DropOut_Screen", params);
        return Unit.INSTANCE;
    }
}
