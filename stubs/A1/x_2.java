// Bridge: ComparisonsKt.compareValues (j); `a_2` caches the Rounded.ArrowUpward icon.
package A1;

import androidx.compose.ui.graphics.vector.ImageVector;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class x_2 {
    public static ImageVector a_2;

    private x_2() {
    }

    public static int j(Comparable first, Comparable second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(first, second);
    }
}
