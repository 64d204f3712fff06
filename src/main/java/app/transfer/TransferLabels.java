package app.transfer;

import I.n0_2;
import I.p_2;

import androidx.compose.foundation.layout.FillElement;

import app.theme.AppColors;
import app.widgets.LabelRow;

import ui.layout.M_2;
import ui.layout.N_2;
import ui.layout.O_2;

/**
 * Row content with a downloaded total, an uploaded total and a text label, separated by two
 * spacers.
 */
public final class TransferLabels implements L1.e_2 {

    public final long downloadedBytes;

    public final long uploadedBytes;

    public final int textResId;

    public TransferLabels(long downloadedBytes, long uploadedBytes, int textResId) {
        this.downloadedBytes = downloadedBytes;
        this.uploadedBytes = uploadedBytes;
        this.textResId = textResId;
    }

    @Override
    public final Object f(Object unsafeCaster, Object value) {
        p_2 $composer = (p_2) unsafeCaster;
        // Same rule as the speed rows: only low bits equal to 2 together with x() returning true
        // leave the row out.
        if ((((Number) value).intValue() & 3) == 2 && $composer.x()) {
            $composer.L();
        } else {
            U.l_2 baseModifier = U.l_2.a;
            FillElement fillModifier = androidx.compose.foundation.layout.c_2.a;
            r.b_2 arrangement = r.j_2.a;
            // The gap here is 12, while TransferButtons uses 16.
            N_2 rowPolicy = M_2.a(new r.g_2(12), U.b_2.n, $composer, 54);
            int compositeKey = $composer.P;
            n0_2 localMap = $composer.m();
            U.o_2 rowModifier = U.a.d($composer, fillModifier);
            s0.n_2 nodeFactory = s0.i_2.b;
            $composer.U();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.d0();
            }
            I.d_2.O($composer, s0.i_2.e, rowPolicy);
            I.d_2.O($composer, s0.i_2.d, localMap);
            s0.h_2 setCompositeKey = s0.i_2.f;
            if ($composer.O || !M1.i_2.a($composer.G(), compositeKey)) {
                B.m_2.l(compositeKey, $composer, compositeKey, setCompositeKey);
            }
            I.d_2.O($composer, s0.i_2.c, rowModifier);
            long downloadColor = AppColors.downloadColor;
            U.o_2 downloadedModifier = O_2.a();
            // Both string labels pass 390. The spacers and the text label pass 6.
            LabelRow.stringLabel("Downloaded", downloadedBytes, downloadColor, downloadedModifier, $composer, 390);
            // One spacerSize serves both spacers, so changing it moves the uploaded label and the
            // text label together.
            float spacerSize = 48;
            LabelRow.spacer(androidx.compose.foundation.layout.c_2.b(baseModifier, spacerSize), $composer, 6);
            long uploadColor = AppColors.uploadColor;
            U.o_2 uploadedModifier = O_2.a();
            LabelRow.stringLabel("Uploaded", uploadedBytes, uploadColor, uploadedModifier, $composer, 390);
            LabelRow.spacer(androidx.compose.foundation.layout.c_2.b(baseModifier, spacerSize), $composer, 6);
            U.o_2 textModifier = O_2.a();
            LabelRow.textLabel(textResId, 6, $composer, textModifier);
            $composer.p(true);
        }
        return z1.m_2.a;
    }
}
