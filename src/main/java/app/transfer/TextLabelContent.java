/*
 * Replays a LabelRow.textLabel call with a text resource id and a modifier captured at
 * construction. It forwards the stored changedBits, with the lowest bit set, through
 * updateChangedFlags.
 */
package app.transfer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.widgets.LabelRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLabelContent implements Function2<Object, Object, Object> {

    public final int textResId;

    public final Modifier modifier;

    public final int changedBits;

    /**
     * The constructor takes changedBits before modifier, while textLabel takes the flags second
     * and the modifier last; both orders differ from the field order.
     */
    public TextLabelContent(int textResId, int changedBits, Modifier modifier) {
        this.textResId = textResId;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        LabelRow.textLabel(textResId, $changed, $composer, modifier);
        return Unit.INSTANCE;
    }
}
