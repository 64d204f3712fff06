// Bridge: CollectionsKt.listOf (z, A) and IntrinsicsKt.intercepted (w); `e` caches the Rounded.ArrowDownward icon.
package A1;

import androidx.compose.ui.graphics.vector.ImageVector;
import java.util.List;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n_2 {
    public static ImageVector e;

    private n_2() {
    }

    public static <T> List<T> z(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static List A(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    public static Continuation w(Continuation continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }
}
