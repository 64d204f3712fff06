// Stands for Compose's InlineClassHelperKt.throwIllegalStateException (under both names).
package preconditions;

import androidx.compose.ui.internal.InlineClassHelperKt;

public final class LabelRow {
    public static void failCheck(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
    }

    public static void failAccess(String message) {
        InlineClassHelperKt.throwIllegalStateException(message);
    }
}
