// Bridge: kotlin.jvm.internal.Intrinsics (same member names).
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class ComposerChangeCheck {
    private ComposerChangeCheck() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
