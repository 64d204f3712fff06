package app.onboarding;

import I.c0_2;

/**
 * Suspend block that writes value as decimal text into textState.
 */
public final class PortTextUpdater extends F1.j_2 implements L1.e_2 {

    public final int value;

    public final c0_2 textState;

    public PortTextUpdater(int value, c0_2 textState, D1.d_2 continuation) {
        super(2, continuation);
        this.value = value;
        this.textState = textState;
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        V1.A_2 coroutineScope = (V1.A_2) scope;
        PortTextUpdater portTextUpdater = (PortTextUpdater) j((D1.d_2) continuation, coroutineScope);
        z1.m_2 unit = z1.m_2.a;
        portTextUpdater.m(unit);
        return unit;
    }

    @Override
    public final D1.d_2 j(D1.d_2 continuation, Object scope) {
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
        return z1.m_2.a;
    }
}
