package app.viewmodel;

import continuation.SuspendLambdaBase;

import context.ContinuationBase;

import functions.Function2;

import servicebinding.ProxyState;

import runtime.LogHolder;

import core.Unit;

/**
 * Collector step for the service's state flow. Each emitted value is written to the owner's
 * trafficState.
 */
public final class StateCollector extends SuspendLambdaBase implements Function2 {
    public Object value;
    public final ProxyViewModel owner;

    public StateCollector(ProxyViewModel proxyViewModel, ContinuationBase continuationBase) {
        this.owner = proxyViewModel;
        super(2, continuationBase);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LogHolder.throwOnFailure(obj);
        this.owner.trafficState.setValue((ProxyState) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final ContinuationBase create(ContinuationBase continuationBase, Object obj) {
        StateCollector collector = new StateCollector(this.owner, continuationBase);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets its own instance through create, so value is never shared between
        // emissions.
        return ((StateCollector) create((ContinuationBase) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }
}
