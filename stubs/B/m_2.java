// Bridge: Updater.set's body for the composite key hash (l); stand-in for R8's string-concat outline (e).
package B;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class m_2 {
    private m_2() {
    }

    public static void l(int value, Composer composer, int applied, Function2 block) {
        composer.updateRememberedValue(value);
        composer.apply(applied, block);
    }

    public static String e(int value, String prefix) {
        return prefix + value;
    }
}
