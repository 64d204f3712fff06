// Bridge: androidx.compose.foundation.layout.RowScope; a() is Modifier.weight(1f) in a row (RowScopeInstance).
package ui.layout;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class O_2 {
    private O_2() {
    }

    public static Modifier a() {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
    }
}
