package ui.semantics;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import util.IconCache;

import ui.Density;

/**
 * Single shared context element whose opacity is always 0.
 */
public final class ZeroDensity implements Density {
    public static final ZeroDensity INSTANCE = new ZeroDensity();

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return IconCache.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return IconCache.plus(this, coroutineContext);
    }

    @Override
    public Object fold(Object r, Function2 function2) {
        // Folding visits only this element, calling function2 once with the initial value and this
        // instance.
        return function2.invoke(r, this);
    }

    @Override
    public float getOpacity() {
        return 0.0f;
    }

    @Override
    public Element get(CoroutineContext.Key key) {
        return IconCache.get(this, key);
    }
}
