package app.onboarding;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block that writes value as decimal text into textState.
 */
public final class PortTextUpdater extends F1.j_2 implements L1.e_2 {

    public final int value;

    public final MutableState textState;

    public PortTextUpdater(int value, MutableState textState, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.textState = textState;
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        PortTextUpdater portTextUpdater = (PortTextUpdater) j((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        portTextUpdater.m(unit);
        return unit;
    }

    @Override
    public final Continuation j(Continuation continuation, Object scope) {
        // Each continuation gets a new instance carrying the same value and textState.
        return new PortTextUpdater(value, textState, continuation);
    }

    @Override
    public final Object m(Object result) {
        // z0.p_2.d(result) runs before the write.
        z0.p_2.d(result);
        // For example, 8080 becomes "8080", and -1 becomes "-1".
        String text = String.valueOf(value);
        textState.setValue(text);
        return Unit.INSTANCE;
    }
}
