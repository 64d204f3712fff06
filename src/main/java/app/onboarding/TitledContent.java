/*
 * Replays a LabelRow.titled call with a title, a click callback and a nested content lambda
 * captured at construction. On each invoke it casts the composer and forwards everything,
 * converting changedBits with its lowest bit set; for example, 0 becomes updateChangedFlags(1).
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.widgets.LabelRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitledContent implements Function2<Object, Object, Object> {

    public final String title;

    public final Function0 onClick;

    public final Function2 content;

    public final int changedBits;

    public final int flags;

    public TitledContent(String title, Function0 onClick, Function2 content, int changedBits, int flags) {
        this.title = title;
        this.onClick = onClick;
        this.content = content;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        // Only changedBits goes through updateChangedFlags. flags is passed unchanged.
        LabelRow.titled(title, onClick, content, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), flags);
        return Unit.INSTANCE;
    }
}
