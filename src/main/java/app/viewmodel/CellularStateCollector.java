/*
 * Coroutine action that copies each value from the service's cellular-state flow into the view
 * model's tunnelState. ProxyServiceConnection passes it to onEach, so each emission goes through
 * invoke, which makes a fresh instance holding that value and runs its body once without
 * suspending.
 */
package app.viewmodel;

import app.network.ItemModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CellularStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emitted element that create binds; invokeSuspend casts it to ItemModel.
     */
    public Object value;
    public final ProxyViewModel owner;

    public CellularStateCollector(ProxyViewModel proxyViewModel, Continuation completion) {
        super(2, completion);
        this.owner = proxyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only if resumed with a failed result; invoke always passes Unit, so this
        // normally does nothing.
        ResultKt.throwOnFailure(result);
        this.owner.tunnelState.setValue((ItemModel) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per emission leaves the template given to onEach unchanged.
        CellularStateCollector collector = new CellularStateCollector(this.owner, completion);
        collector.value = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Runs the body directly and returns Unit, so the flow moves on to the next element at
        // once.
        return ((CellularStateCollector) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
