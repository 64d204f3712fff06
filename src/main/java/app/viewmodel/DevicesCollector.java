package app.viewmodel;

import continuation.SuspendLambdaBase;

import kotlin.coroutines.Continuation;

import functions.Function2;

import java.util.List;

import runtime.LogHolder;

import kotlin.Unit;

/**
 * Collector step for the device-list flow. Each emitted list is written to the owner's
 * connectionsState.
 */
public final class DevicesCollector extends SuspendLambdaBase implements Function2 {
    public Object value;
    public final ProxyViewModel owner;

    public DevicesCollector(ProxyViewModel proxyViewModel, Continuation continuationBase) {
        super(2, continuationBase);
        this.owner = proxyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LogHolder.throwOnFailure(obj);
        this.owner.connectionsState.setValue((List) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuationBase, Object obj) {
        DevicesCollector collector = new DevicesCollector(this.owner, continuationBase);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets its own instance through create, so value is never shared between
        // emissions.
        return ((DevicesCollector) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }
}
