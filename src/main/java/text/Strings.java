package text;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import le.j_2;

/** Kotlin's string functions (le.j_2, kotlin.text.StringsKt) under the text-translation screen's names. */
public final class Strings {
    private Strings() {
    }

    public static boolean equalsText(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit) {
        return j_2.H0(text, delimiters, ignoreCase, limit);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return j_2.o0(text, other);
    }
}
