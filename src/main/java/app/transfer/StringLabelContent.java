/*
 * Replays a LabelRow.stringLabel call with a label, a long value, a long colour and a modifier
 * captured at construction. Each invoke draws the row again from those stored values.
 */
package app.transfer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.widgets.LabelRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringLabelContent implements Function2<Object, Object, Object> {

    public final String label;

    public final long value;

    public final long color;

    public final Modifier modifier;

    public final int changedBits;

    public StringLabelContent(String label, long value, long color, Modifier modifier, int changedBits) {
        this.label = label;
        this.value = value;
        this.color = color;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer $composer = (Composer) composerArg;
        // Only the captured changedBits, with the lowest bit forced on, feed updateChangedFlags. The second
        // parameter is ignored.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The arguments go in the order label, value, colour, modifier, composer, flags. value and
        // color are both long, so swapping them would still compile.
        LabelRow.stringLabel(label, value, color, modifier, $composer, $changed);
        return Unit.INSTANCE;
    }
}
