package scope;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** kotlinx.coroutines' CoroutineScope(context) (t7.c0_2.a) under the text-translation screen's name. */
public final class CoroutineScopeFactory {
    private CoroutineScopeFactory() {
    }

    public static CoroutineScope create(CoroutineContext context) {
        return t7.c0_2.a(context);
    }
}
