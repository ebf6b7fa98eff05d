package x7;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin compiler's null checks (kotlin.jvm.internal.Intrinsics) under their renamed members. */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
