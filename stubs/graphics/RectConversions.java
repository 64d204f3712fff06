// Stands for Compose's IntRect.toAndroidRect(), for geometry.Bounds.
package graphics;

import android.graphics.Rect;
import geometry.Bounds;

public final class RectConversions {
    public static Rect toAndroidRect(Bounds bounds) {
        return new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
}
