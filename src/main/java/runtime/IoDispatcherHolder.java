package runtime;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Dispatchers.IO under the text-translation screen's name. */
public final class IoDispatcherHolder {
    public static final CoroutineDispatcher io = Dispatchers.getIO();

    private IoDispatcherHolder() {
    }
}
