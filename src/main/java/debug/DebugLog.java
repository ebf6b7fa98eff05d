package debug;

/** The app's debug log (Timber's Forest.d with its message stripped, d9.DebugTree) under the text-translation screen's name. */
public final class DebugLog {
    public static void log(Object... args) {
        d9.DebugTree.debug(args);
    }
}
