package app.preference;

import L1.c_2;

import S1.d_2;

import n.x_2;

import app.network.jobs.j_2;

import app.textinput.S_2;

import z0.g_2;
import z0.s_2;
import z0.u_2;
import z0.v_2;

/**
 * Toggle node that keeps the checked flag and callback in mutable fields, next to a handler fixed
 * at construction.
 */
public final class SwitchPreference extends x_2 {

    public boolean checked;

    public c_2 onCheckedChange;

    public final S_2 toggleHandler;

    public SwitchPreference(boolean checked, j_2 interactionSource, boolean enabled, g_2 role, c_2 onCheckedChange) {
        // The superclass gets its own c.c_2 built from the constructor values, so later writes to
        // checked or onCheckedChange do not change that object.
        super(interactionSource, null, enabled, null, role, new c.c_2(2, onCheckedChange, checked));
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        toggleHandler = new S_2(2, this);
    }

    @Override
    public final void E0(z0.j_2 receiver) {
        // Reports On when checked and Off otherwise, through s_2.B.
        A0.a state = checked ? A0.a.On : A0.a.Off;
        d_2[] properties = u_2.a;
        v_2 stateKey = s_2.B;
        d_2 property = u_2.a[22];
        stateKey.a(receiver, state);
    }
}
