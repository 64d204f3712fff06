package app.viewmodel;

import continuation.SuspendLambdaBase;

import kotlin.coroutines.Continuation;

import functions.Function2;

import app.network.ItemModel;

import runtime.LogHolder;

import kotlin.Unit;

/**
 * Collector step for the cellular-state flow. Each emitted ItemModel is written to the owner's
 * tunnelState.
 */
public final class CellularStateCollector extends SuspendLambdaBase implements Function2 {
    public Object value;
    public final ProxyViewModel owner;

    public CellularStateCollector(ProxyViewModel proxyViewModel, Continuation continuationBase) {
        super(2, continuationBase);
        this.owner = proxyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LogHolder.throwOnFailure(obj);
        this.owner.tunnelState.setValue((ItemModel) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuationBase, Object obj) {
        CellularStateCollector collector = new CellularStateCollector(this.owner, continuationBase);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets its own instance through create, so value is never shared between
        // emissions.
        return ((CellularStateCollector) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }
}
