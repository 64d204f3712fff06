package app.viewmodel;

import continuation.SuspendLambdaBase;

import kotlin.coroutines.Continuation;

import functions.Function2;

import socks5.TotalStats;

import runtime.LogHolder;

import kotlin.Unit;

/**
 * Collector step for the totals flow. Each emitted TotalStats is written to the owner's
 * statsState.
 */
public final class TotalsCollector extends SuspendLambdaBase implements Function2 {
    public Object value;
    public final ProxyViewModel owner;

    public TotalsCollector(ProxyViewModel proxyViewModel, Continuation continuationBase) {
        super(2, continuationBase);
        this.owner = proxyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LogHolder.throwOnFailure(obj);
        this.owner.statsState.setValue((TotalStats) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation continuationBase, Object obj) {
        TotalsCollector collector = new TotalsCollector(this.owner, continuationBase);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets its own instance through create, so value is never shared between
        // emissions.
        return ((TotalsCollector) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }
}
