/*
 * Wraps a LabelRow.checkbox call as a Compose content lambda. The config, the enabled and checked
 * values and the click callback are captured at construction. Each time the composer invokes it,
 * they are replayed unchanged along with the converted changed flags.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.network.ConfigModel;
import app.widgets.LabelRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CheckboxContent implements Function2<Object, Object, Object> {

    public final ConfigModel config;

    public final boolean enabled;

    public final boolean checked;

    public final Function0 onClick;

    public final int changedBits;

    public CheckboxContent(ConfigModel configModel, boolean enabled, boolean checked, Function0 onClick, int changedBits) {
        this.config = configModel;
        this.enabled = enabled;
        this.checked = checked;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        // changedBits has its lowest bit forced on before updateChangedFlags, so 2 becomes 3.
        LabelRow.checkbox(config, enabled, checked, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
        return Unit.INSTANCE;
    }
}
