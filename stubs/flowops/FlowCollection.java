// Bridge: kotlinx.coroutines.flow.FlowKt.onEach(flow, action).
package flowops;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class FlowCollection implements Flow {
    private final Flow delegate;

    public FlowCollection(Flow flow, Function2 action) {
        this.delegate = FlowKt.onEach(flow, action);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return delegate.collect(collector, continuation);
    }
}
