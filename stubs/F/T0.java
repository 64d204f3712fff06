// Bridge: material3 TypographyKt; `a` is LocalTypography.
package F;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class T0 {
    public static final ProvidableCompositionLocal<Typography> a = TypographyKt.getLocalTypography();

    private T0() {
    }
}
