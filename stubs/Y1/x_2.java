// Bridge: kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow.
package Y1;

import kotlinx.coroutines.flow.MutableStateFlow;

@SuppressWarnings("rawtypes")
public final class x_2 {
    private x_2() {
    }

    public static MutableStateFlow b(Object value) {
        return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(value);
    }
}
