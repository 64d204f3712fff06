// Stands for MotionDurationScale's default CoroutineContext members and Compose's Constraints.offset.
package util;

import androidx.compose.ui.MotionDurationScale;
import kotlin.coroutines.CoroutineContext;

public final class IconCache {
    public static CoroutineContext minusKey(MotionDurationScale element, CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.minusKey(element, key);
    }

    public static CoroutineContext plus(MotionDurationScale element, CoroutineContext context) {
        return MotionDurationScale.DefaultImpls.plus(element, context);
    }

    public static CoroutineContext.Element get(MotionDurationScale element, CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.get(element, key);
    }

    public static long toConstraints(int horizontal, long constraints, int vertical) {
        return ConstraintsOffset.offset(constraints, horizontal, vertical);
    }
}
