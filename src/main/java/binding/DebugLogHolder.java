package binding;

import debug.DebugLog;

/** Holder of the debug log the text-translation screen writes to. */
public final class DebugLogHolder {
    public static final DebugLog logger = new DebugLog();

    private DebugLogHolder() {
    }
}
