/*
 * Coroutine action that writes each TotalStats from the service's totals flow into the view
 * model's statsState. For each element, invoke makes a fresh instance through create and runs
 * invokeSuspend once with Unit, so it completes without suspending.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import socks5.TotalStats;

public final class TotalsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ProxyViewModel owner;

    public TotalsCollector(ProxyViewModel proxyViewModel, Continuation completion) {
        super(2, completion);
        this.owner = proxyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A value that is not a TotalStats fails this cast.
        this.owner.statsState.setValue((TotalStats) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value is bound to a new instance, so the onEach template keeps a null value.
        TotalsCollector collector = new TotalsCollector(this.owner, completion);
        collector.value = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TotalsCollector) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
