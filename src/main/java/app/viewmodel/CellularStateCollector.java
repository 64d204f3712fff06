package app.viewmodel;

import continuation.SuspendLambdaBase;

import context.ContinuationBase;

import functions.Function2;

import app.network.ItemModel;

import runtime.LogHolder;

import core.Unit;

/**
 * Collector step for the cellular-state flow. Each emitted ItemModel is written to the owner's
 * tunnelState.
 */
public final class CellularStateCollector extends SuspendLambdaBase implements Function2 {
    public Object value;
    public final ProxyViewModel owner;

    public CellularStateCollector(ProxyViewModel proxyViewModel, ContinuationBase continuationBase) {
        this.owner = proxyViewModel;
        super(2, continuationBase);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LogHolder.throwOnFailure(obj);
        this.owner.tunnelState.setValue((ItemModel) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final ContinuationBase create(ContinuationBase continuationBase, Object obj) {
        CellularStateCollector collector = new CellularStateCollector(this.owner, continuationBase);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets its own instance through create, so value is never shared between
        // emissions.
        return ((CellularStateCollector) create((ContinuationBase) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }
}
