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

    public static List V(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Object J(List items) {
        return CollectionsKt.first(items);
    }

    public static Object L(List items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static List R(Collection items, Iterable elements) {
        return CollectionsKt.plus(items, elements);
    }
}
