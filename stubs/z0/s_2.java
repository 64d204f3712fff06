// Stands for Compose's SemanticsProperties (B = ToggleableState).
package z0;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class s_2 {
    public static final SemanticsPropertyKey B = SemanticsProperties.INSTANCE.getToggleableState();
}
