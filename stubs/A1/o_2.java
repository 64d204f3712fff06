// Bridge: CollectionsKt.collectionSizeOrDefault(items, 10).
package A1;

public final class o_2 {
    private o_2() {
    }

    public static int F(Iterable<?> items) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
