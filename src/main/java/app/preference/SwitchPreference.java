package app.preference;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.state.ToggleableState;
import compose.OpenClickableNode;
import kotlin.jvm.functions.Function1;

/**
 * Toggle node that keeps the checked flag and callback in mutable fields, next to a handler fixed
 * at construction.
 */
public final class SwitchPreference extends OpenClickableNode {

    public boolean checked;

    public Function1 onCheckedChange;

    public final NodeToggleClick toggleHandler;

    public SwitchPreference(boolean checked, MutableInteractionSource interactionSource, boolean enabled, Role role, Function1 onCheckedChange) {
        // The superclass gets its own ToggleClick built from the constructor values, so later writes to
        // checked or onCheckedChange do not change that object.
        super(interactionSource, null, enabled, null, role, new ToggleClick(2, onCheckedChange, checked));
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        toggleHandler = new NodeToggleClick(2, this);
    }

    @Override
    public final void applyAdditionalSemantics(SemanticsPropertyReceiver receiver) {
        // Reports On when checked and Off otherwise, through the ToggleableState key.
        ToggleableState state = checked ? ToggleableState.On : ToggleableState.Off;
        SemanticsPropertyKey stateKey = SemanticsProperties.INSTANCE.getToggleableState();
        receiver.set(stateKey, state);
    }
}
