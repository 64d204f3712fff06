// Bridge: kotlinx.coroutines.flow.FlowKt.asStateFlow: a read-only view of a MutableStateFlow.
package Y1;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class t_2 implements StateFlow {
    private final StateFlow delegate;

    public t_2(MutableStateFlow flow) {
        this.delegate = kotlinx.coroutines.flow.FlowKt.asStateFlow(flow);
    }

    @Override
    public Object getValue() {
        return delegate.getValue();
    }

    @Override
    public List getReplayCache() {
        return delegate.getReplayCache();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return delegate.collect(collector, continuation);
    }
}
