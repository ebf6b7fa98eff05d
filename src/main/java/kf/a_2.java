package kf;

import d9.j_2;

/** Holder of the debug log the conversation screen writes to. */
public final class a_2 {
    public static final j_2 a = new j_2();

    private a_2() {
    }
}
