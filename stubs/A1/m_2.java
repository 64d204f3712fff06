// Bridge: kotlin.collections.CollectionsKt; T sortedWith, V toList, J first, L firstOrNull, R plus.
package A1;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class m_2 {
    private m_2() {
    }

    public static List T(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static <T> List<T> V(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static Object J(List items) {
        return CollectionsKt.first(items);
    }

    public static Object L(List items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static <T> List<T> R(Collection<? extends T> items, Iterable<? extends T> elements) {
        return CollectionsKt.plus(items, elements);
    }
}
