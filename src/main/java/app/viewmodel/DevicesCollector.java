package app.viewmodel;

import continuation.SuspendLambdaBase;

import context.ContinuationBase;

import functions.Function2;

import java.util.List;

import runtime.LogHolder;

import core.Unit;

/**
 * Collector step for the device-list flow. Each emitted list is written to the owner's
 * connectionsState.
 */
public final class DevicesCollector extends SuspendLambdaBase implements Function2 {
    public Object value;
    public final ProxyViewModel owner;

    public DevicesCollector(ProxyViewModel proxyViewModel, ContinuationBase continuationBase) {
        this.owner = proxyViewModel;
        super(2, continuationBase);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LogHolder.throwOnFailure(obj);
        this.owner.connectionsState.setValue((List) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final ContinuationBase create(ContinuationBase continuationBase, Object obj) {
        DevicesCollector collector = new DevicesCollector(this.owner, continuationBase);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets its own instance through create, so value is never shared between
        // emissions.
        return ((DevicesCollector) create((ContinuationBase) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }
}
