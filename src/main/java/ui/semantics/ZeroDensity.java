/*
 * Shared coroutine context element that reports a motion duration scale of 0. Key lookup, key
 * removal and plus go to MotionDurationScale's default implementations, and fold calls the
 * operation once with the initial value and this element, as a context with one element does.
 */
package ui.semantics;

import androidx.compose.ui.MotionDurationScale;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.jvm.functions.Function2;

/**
 * Single shared context element whose scale factor is always 0.
 */
public final class ZeroDensity implements MotionDurationScale {
    public static final ZeroDensity INSTANCE = new ZeroDensity();

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return MotionDurationScale.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public Object fold(Object r, Function2 function2) {
        return function2.invoke(r, this);
    }

    @Override
    public float getScaleFactor() {
        // Animations that read this element multiply their durations by 0, so they finish at once.
        return 0.0f;
    }

    @Override
    public Element get(CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.get(this, key);
    }
}
