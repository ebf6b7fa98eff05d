package text;

import kotlin.text.StringsKt;

/** Kotlin's String.equals(other, ignoreCase = true) under the list screen's name. */
public final class TextUtil {
    private TextUtil() {
    }

    public static boolean equalsText(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}
