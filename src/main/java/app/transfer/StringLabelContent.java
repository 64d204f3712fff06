package app.transfer;

import I.p_2;

import app.widgets.LabelRow;

/**
 * Calls LabelRow.stringLabel again with the captured label, value, color and modifier.
 */
public final class StringLabelContent implements L1.e_2 {

    public final String label;

    public final long value;

    public final long color;

    public final U.o_2 modifier;

    public final int changedBits;

    public StringLabelContent(String label, long value, long color, U.o_2 modifier, int changedBits) {
        this.label = label;
        this.value = value;
        this.color = color;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object f(Object unsafeCaster, Object changed) {
        p_2 $composer = (p_2) unsafeCaster;
        // Only the captured changedBits, with the lowest bit forced on, feed R. The second
        // parameter is ignored.
        int $changed = I.d_2.R(changedBits | 1);
        LabelRow.stringLabel(label, value, color, modifier, $composer, $changed);
        return z1.m_2.a;
    }
}
