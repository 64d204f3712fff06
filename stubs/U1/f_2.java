// Bridge: kotlin.text.StringsKt; l0 isBlank, q0 trim, p0 take (arguments swapped).
package U1;

import kotlin.text.StringsKt;

public final class f_2 {
    private f_2() {
    }

    public static boolean l0(String text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence q0(String text) {
        return StringsKt.trim(text);
    }

    public static String p0(int n, String text) {
        return StringsKt.take(text, n);
    }
}
