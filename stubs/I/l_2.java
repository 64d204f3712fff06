// Bridge: androidx.compose.runtime.Composer; `a` is Composer.Empty, the value of an empty slot.
package I;

import androidx.compose.runtime.Composer;

public final class l_2 {
    public static final Object a = Composer.Companion.getEmpty();

    private l_2() {
    }
}
