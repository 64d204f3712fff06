/*
 * A suspend lambda that writes the decimal text of a captured int into a MutableState. invoke
 * makes a fresh copy bound to the given continuation and runs invokeSuspend on it once. The body
 * never suspends, so the call returns Unit directly.
 */
package app.onboarding;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PortTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int value;

    public final MutableState textState;

    public PortTextUpdater(int value, MutableState textState, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.textState = textState;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create builds a new instance carrying the same value and textState, so each invocation
        // runs on its own continuation.
        PortTextUpdater portTextUpdater = (PortTextUpdater) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        portTextUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new PortTextUpdater(value, textState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // kotlin.ResultKt.throwOnFailure(result) runs before the write.
        kotlin.ResultKt.throwOnFailure(result);
        // For example, value 8080 is written as the string "8080", and a negative value keeps its
        // minus sign.
        String text = String.valueOf(value);
        textState.setValue(text);
        return Unit.INSTANCE;
    }
}
