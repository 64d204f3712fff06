// Stands for Compose's private BoxKt.placeInBox (places one Box child), called through its synthetic accessor.
package ui.layout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class ChildPlacement {
    private static final MethodHandle PLACE_IN_BOX;

    static {
        try {
            PLACE_IN_BOX = MethodHandles.publicLookup().findStatic(BoxKt.class, "access$placeInBox", MethodType.methodType(void.class,
                    Placeable.PlacementScope.class, Placeable.class, Measurable.class, LayoutDirection.class, int.class, int.class, Alignment.class));
        } catch (ReflectiveOperationException e) {
            // Unlike calling placeInBox directly, a failed accessor lookup here makes the class
            // fail to load with ExceptionInInitializerError.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void place(Placeable.PlacementScope scope, Placeable placeable, Measurable measurable,
                             LayoutDirection layoutDirection, int boxWidth, int boxHeight, Alignment alignment) throws Throwable {
        PLACE_IN_BOX.invokeExact(scope, placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment);
    }
}
