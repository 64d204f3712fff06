/*
 * A one-entry provider map: it reports only ModifierKeys.NONE as present and returns the held
 * value for that key.
 */
package modifier.local;

import androidx.compose.ui.internal.InlineClassHelperKt;
import keys.ModifierKeys;
import ui.modifier.ModifierLocalMap;
import values.LocalValue;

public final class ModifierLocalProvider extends ModifierLocalMap {
    public LocalValue value;

    @Override
    public final boolean contains(ModifierLocalKey key) {
        // value.getClass() throws NullPointerException while value is null, so both methods fail
        // before answering for an unset provider.
        value.getClass();
        return key == ModifierKeys.NONE;
    }

    @Override
    public final Object get(ModifierLocalKey key) {
        value.getClass();
        if (key == ModifierKeys.NONE) {
            value.getClass();
            return value;
        }
        InlineClassHelperKt.throwIllegalStateException("Check failed.");
        throw null;
    }

    public ModifierLocalProvider() {
        super(0);
    }
}
