/*
 * Coroutine action that writes each RateSample emitted by the service's rates flow into the view
 * model's speedState. For each element, invoke makes a fresh instance through create and runs its
 * body once with Unit, so it finishes without suspending.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import stats.RateSample;

public final class RatesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ProxyViewModel owner;

    public RatesCollector(ProxyViewModel proxyViewModel, Continuation completion) {
        super(2, completion);
        this.owner = proxyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A value that is not a RateSample fails this cast.
        this.owner.speedState.setValue((RateSample) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each emission gets its own instance, so the value is not shared between calls.
        RatesCollector collector = new RatesCollector(this.owner, completion);
        collector.value = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RatesCollector) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
