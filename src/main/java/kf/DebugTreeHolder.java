package kf;

import d9.DebugTree;

/** Holder of the debug log the conversation screen writes to. */
public final class DebugTreeHolder {
    public static final DebugTree tree = new DebugTree();

    private DebugTreeHolder() {
    }
}
