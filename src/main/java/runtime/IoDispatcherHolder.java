package runtime;

import kotlinx.coroutines.CoroutineDispatcher;

/** Dispatchers.IO (me.d0_2.b) under the text-translation screen's name. */
public final class IoDispatcherHolder {
    public static final CoroutineDispatcher io = me.d0_2.b;

    private IoDispatcherHolder() {
    }
}
