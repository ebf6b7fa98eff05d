package utils;

import kotlin.text.StringsKt;

/** Kotlin's String.equals(other, ignoreCase = true) under the player's name. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isSame(String a, String b) {
        return StringsKt.equals(a, b, true);
    }
}
