package le;

import java.util.List;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt under its renamed members. */
public final class j_2 {
    private j_2() {
    }

    /** split(delimiters, ignoreCase, limit) */
    public static List<String> H0(CharSequence text, String[] delimiters, boolean ignoreCase, int limit) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }

    /** contains(other), case-sensitive */
    public static boolean o0(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
