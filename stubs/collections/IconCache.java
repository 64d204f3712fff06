// Bridge: CoroutineContext.plus.
package collections;

import kotlin.coroutines.CoroutineContext;

public final class IconCache {
    private IconCache() {
    }

    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
