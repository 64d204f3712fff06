package app.preference;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import n.x_2;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import app.textinput.S_2;

import androidx.compose.ui.semantics.Role;
import z0.s_2;
import z0.u_2;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.state.ToggleableState;

/**
 * Toggle node that keeps the checked flag and callback in mutable fields, next to a handler fixed
 * at construction.
 */
public final class SwitchPreference extends x_2 {

    public boolean checked;

    public Function1 onCheckedChange;

    public final S_2 toggleHandler;

    public SwitchPreference(boolean checked, MutableInteractionSource interactionSource, boolean enabled, Role role, Function1 onCheckedChange) {
        // The superclass gets its own c.c_2 built from the constructor values, so later writes to
        // checked or onCheckedChange do not change that object.
        super(interactionSource, null, enabled, null, role, new c.c_2(2, onCheckedChange, checked));
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        toggleHandler = new S_2(2, this);
    }

    @Override
    public final void E0(SemanticsPropertyReceiver receiver) {
        // Reports On when checked and Off otherwise, through s_2.B.
        ToggleableState state = checked ? ToggleableState.On : ToggleableState.Off;
        KProperty[] properties = u_2.a;
        SemanticsPropertyKey stateKey = s_2.B;
        KProperty property = u_2.a[22];
        receiver.set(stateKey, state);
    }
}
