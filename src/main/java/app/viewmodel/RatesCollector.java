package app.viewmodel;

import continuation.SuspendLambdaBase;

import kotlin.coroutines.Continuation;

import functions.Function2;

import stats.RateSample;

import runtime.LogHolder;

import kotlin.Unit;

/**
 * Collector step for the rate flow. Each emitted RateSample is written to the owner's speedState.
 */
public final class RatesCollector extends SuspendLambdaBase implements Function2 {
    public Object value;
    public final ProxyViewModel owner;

    public RatesCollector(ProxyViewModel proxyViewModel, Continuation continuationBase) {
        super(2, continuationBase);
        this.owner = proxyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LogHolder.throwOnFailure(obj);
        this.owner.speedState.setValue((RateSample) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuationBase, Object obj) {
        RatesCollector collector = new RatesCollector(this.owner, continuationBase);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets its own instance through create, so value is never shared between
        // emissions.
        return ((RatesCollector) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }
}
