/*
 * Coroutine action that stores each device list emitted by the service into the view model's
 * connectionsState. For each emission, invoke uses create to make a fresh instance holding the
 * list, then runs invokeSuspend once with Unit, so it never suspends.
 */
package app.viewmodel;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DevicesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final ProxyViewModel owner;

    public DevicesCollector(ProxyViewModel proxyViewModel, Continuation completion) {
        super(2, completion);
        this.owner = proxyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A non-List value fails this cast with ClassCastException.
        this.owner.connectionsState.setValue((List) this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The template passed to onEach keeps a null value, and each copy holds its own list.
        DevicesCollector collector = new DevicesCollector(this.owner, completion);
        collector.value = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((DevicesCollector) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
