// Bridge: RectangleShapeKt; `a_2` is RectangleShape.
package b0;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

public final class O_2 {
    public static final Shape a_2 = RectangleShapeKt.getRectangleShape();

    private O_2() {
    }
}
