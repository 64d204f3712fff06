package modifier.local;

import app.compose.UiHelpers;
import keys.ModifierKeys;
import androidx.compose.ui.internal.InlineClassHelperKt;
import values.LocalValue;

public final class ModifierLocalProvider extends UiHelpers {
    public LocalValue value;

    /**
     * Answers only for ModifierKeys.NONE, and value must be set first, since value.getClass()
     * throws a NullPointerException on null.
     */
    @Override
    public final boolean accepts(ModifierLocalKey key) {
        value.getClass();
        return key == ModifierKeys.NONE;
    }

    @Override
    public final Object loadFontConfig(ModifierLocalKey key) {
        value.getClass();
        if (key == ModifierKeys.NONE) {
            value.getClass();
            return value;
        }
        // Asking this provider for any key other than NONE is rejected.
        InlineClassHelperKt.throwIllegalStateException("Check failed.");
        throw null;
    }

    public ModifierLocalProvider() {
        super(0);
    }
}
