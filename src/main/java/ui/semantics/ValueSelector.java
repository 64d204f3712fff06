/*
 * Three shared function objects whose behavior depends on kind: kind 1 returns a candidate's
 * value, kind 2 its height, and kind 0 reads a Number and returns Unit. ScrollCaptureDelegate
 * sorts by valueSelector and then spanSelector.
 */
package ui.semantics;

import geometry.Bounds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueSelector extends Lambda<Object> implements Function1<Object, Object> {
    public static final ValueSelector discardingSelector;
    public static final ValueSelector valueSelector;
    public static final ValueSelector spanSelector;

    static {
        valueSelector =  new ValueSelector(1, 1);
        spanSelector = new ValueSelector(1, 2);
        discardingSelector = new ValueSelector(1, 0);
    }

    /**
     * Any kind other than 0 or 1 takes the height branch.
     */
    public final int kind;

    public ValueSelector(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0 -> {
                ((Number) p0).longValue();
                return Unit.INSTANCE;
            }
            case 1 -> {
                return ((ScrollCandidate) p0).value;
            }
            default -> {
                Bounds bounds = ((ScrollCandidate) p0).bounds;
                // For example, top 20 and bottom 120 give a height of 100.
                return bounds.bottom - bounds.top;
            }
        }
    }
}
