// Stands for Compose's EmptyPointerEvent (private there): a pointer event without changes.
package pointer;

import androidx.compose.ui.input.pointer.PointerEvent;
import java.util.Collections;

public final class PointerInputDefaults {
    public static final PointerEvent EMPTY_EVENT = new PointerEvent(Collections.emptyList());
}
