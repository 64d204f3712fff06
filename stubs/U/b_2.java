// Bridge: androidx.compose.ui.Alignment.Companion; m is Top, n is CenterVertically, p is Start.
package U;

import androidx.compose.ui.Alignment;

public final class b_2 {
    public static final Alignment.Vertical m = Alignment.Companion.getTop();
    public static final Alignment.Vertical n = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal p = Alignment.Companion.getStart();

    private b_2() {
    }
}
