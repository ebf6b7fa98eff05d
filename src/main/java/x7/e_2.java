package x7;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Kotlin's merged static helpers; here launch (kotlinx.coroutines.BuildersKt.launch$default). */
public final class e_2 {
    private e_2() {
    }

    /** mask bit 1: context left at its default; bit 2: start left at its default. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Job B(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }
}
