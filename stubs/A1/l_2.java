// Bridge: kotlin.collections.ArraysKt; P copyOfRange(byte[]), W toList(Object[]).
package A1;

import java.util.List;
import kotlin.collections.ArraysKt;

@SuppressWarnings("rawtypes")
public final class l_2 {
    private l_2() {
    }

    public static byte[] P(byte[] bytes, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(bytes, fromIndex, toIndex);
    }

    public static <T> List<T> W(T[] elements) {
        return ArraysKt.toList(elements);
    }
}
