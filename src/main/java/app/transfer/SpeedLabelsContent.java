package app.transfer;

import I.p_2;

import app.widgets.LabelRow;

/**
 * Calls LabelRow.speedLabels again with the captured arguments.
 */
public final class SpeedLabelsContent implements L1.e_2 {

    public final long downloadBytes;

    public final long uploadBytes;

    public final int lineCount;

    public final U.o_2 modifier;

    public final int changedBits;

    public SpeedLabelsContent(long downloadBytes, long uploadBytes, int lineCount, U.o_2 modifier, int changedBits) {
        this.downloadBytes = downloadBytes;
        this.uploadBytes = uploadBytes;
        this.lineCount = lineCount;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object f(Object unsafeCaster, Object value) {
        p_2 $composer = (p_2) unsafeCaster;
        // The lowest bit is forced on before R: 4 becomes 5, and 5 stays 5.
        int $changed = I.d_2.R(changedBits | 1);
        LabelRow.speedLabels(downloadBytes, uploadBytes, lineCount, modifier, $composer, $changed);
        return z1.m_2.a;
    }
}
