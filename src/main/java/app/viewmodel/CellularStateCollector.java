package app.viewmodel;

import app.network.ItemModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Collector step for the cellular-state flow. Each emitted ItemModel is written to the owner's
 * tunnelState.
 */
public final class CellularStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ProxyViewModel owner;

    public CellularStateCollector(ProxyViewModel proxyViewModel, Continuation completion) {
        super(2, completion);
        this.owner = proxyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.owner.tunnelState.setValue((ItemModel) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        CellularStateCollector collector = new CellularStateCollector(this.owner, completion);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets its own instance through create, so value is never shared between
        // emissions.
        return ((CellularStateCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
