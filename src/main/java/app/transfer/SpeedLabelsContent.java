/*
 * Replays a LabelRow.speedLabels call with download and upload byte counts, a line count and a
 * modifier captured at construction. When invoked it ignores the second argument and passes the
 * stored changedBits, with the lowest bit set, through updateChangedFlags; for example, 6 becomes
 * updateChangedFlags(7).
 */
package app.transfer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.widgets.LabelRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpeedLabelsContent implements Function2<Object, Object, Object> {

    public final long downloadBytes;

    public final long uploadBytes;

    public final int lineCount;

    public final Modifier modifier;

    public final int changedBits;

    public SpeedLabelsContent(long downloadBytes, long uploadBytes, int lineCount, Modifier modifier, int changedBits) {
        this.downloadBytes = downloadBytes;
        this.uploadBytes = uploadBytes;
        this.lineCount = lineCount;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        LabelRow.speedLabels(downloadBytes, uploadBytes, lineCount, modifier, $composer, $changed);
        return Unit.INSTANCE;
    }
}
