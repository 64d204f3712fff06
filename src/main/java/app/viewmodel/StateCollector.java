/*
 * Coroutine action that writes each ProxyState from the service's state flow into the view model's
 * trafficState. For each element, invoke uses create to make a fresh instance that holds the
 * value, then runs invokeSuspend once with Unit and returns without suspending.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import servicebinding.ProxyState;

public final class StateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ProxyViewModel owner;

    public StateCollector(ProxyViewModel proxyViewModel, Continuation completion) {
        super(2, completion);
        this.owner = proxyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A value that is not a ProxyState fails this cast.
        this.owner.trafficState.setValue((ProxyState) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The template given to onEach is never changed, because each element gets its own copy.
        StateCollector collector = new StateCollector(this.owner, completion);
        collector.value = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((StateCollector) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
