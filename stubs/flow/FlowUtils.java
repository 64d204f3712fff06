// Bridge: kotlinx.coroutines.flow.FlowKt.launchIn.
package flow;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public final class FlowUtils {
    private FlowUtils() {
    }

    public static Job launchIn(Flow<?> flow, CoroutineScope scope) {
        return kotlinx.coroutines.flow.FlowKt.launchIn(flow, scope);
    }
}
