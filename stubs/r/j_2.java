// Bridge: androidx.compose.foundation.layout.Arrangement; `a` is Arrangement.Start, `c` is Arrangement.Top.
package r;

import androidx.compose.foundation.layout.Arrangement;

public final class j_2 {
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();

    private j_2() {
    }
}
