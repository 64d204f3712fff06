// Bridge: kotlin.collections.EmptyList.INSTANCE (CollectionsKt.emptyList()).
package A1;

import java.util.List;

@SuppressWarnings("rawtypes")
public final class u_2 {
    public static final List b = kotlin.collections.CollectionsKt.emptyList();

    private u_2() {
    }
}
