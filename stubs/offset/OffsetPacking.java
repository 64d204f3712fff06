// Stands for Compose's IntOffset(x, y) (x in the high 32 bits, y in the low ones).
package offset;

import androidx.compose.ui.unit.IntOffsetKt;

public final class OffsetPacking {
    public static long pack(int x, int y) {
        return IntOffsetKt.IntOffset(x, y);
    }
}
