package app.viewmodel;

import continuation.SuspendLambdaBase;

import kotlin.coroutines.Continuation;

import functions.Function2;

import servicebinding.ProxyState;

import runtime.LogHolder;

import kotlin.Unit;

/**
 * Collector step for the service's state flow. Each emitted value is written to the owner's
 * trafficState.
 */
public final class StateCollector extends SuspendLambdaBase implements Function2 {
    public Object value;
    public final ProxyViewModel owner;

    public StateCollector(ProxyViewModel proxyViewModel, Continuation continuationBase) {
        super(2, continuationBase);
        this.owner = proxyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LogHolder.throwOnFailure(obj);
        this.owner.trafficState.setValue((ProxyState) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuationBase, Object obj) {
        StateCollector collector = new StateCollector(this.owner, continuationBase);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets its own instance through create, so value is never shared between
        // emissions.
        return ((StateCollector) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }
}
