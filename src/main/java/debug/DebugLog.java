package debug;

/** The app's debug log (Timber's Forest.d with its message stripped, d9.j_2) under the text-translation screen's name. */
public final class DebugLog {
    public static void log(Object... args) {
        d9.j_2.b(args);
    }
}
