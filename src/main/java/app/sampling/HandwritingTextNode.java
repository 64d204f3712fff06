package app.sampling;

import androidx.compose.foundation.text.handwriting.StylusHandwritingKt;
import androidx.compose.ui.focus.FocusEventModifierNode;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.node.DelegatingNode;
import compose.ConstraintsOffset;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import layout.Measurable;
import layout.MeasureScope;
import nodes.LayoutModifier;
import nodes.PointerInputModifier;
import placement.PlacementBlock;
import pointer.SuspendingPointerInput;

/**
 * Layout, pointer and focus node. It reports its content smaller than measured by one padding on
 * each side, and it tracks whether it has focus.
 */
public final class HandwritingTextNode extends DelegatingNode implements LayoutModifier, PointerInputModifier, FocusEventModifierNode, StylusGestureNode {
    public final SuspendingPointerInput delegate;
    public boolean handwritingActive;

   public HandwritingTextNode(Function0 callback) {
        /* This creates an instance of the HandwritingTextNode class */
        this.callback = callback;
        // Pointer handling is delegated to a suspending pointer-input node that runs the sampling
        // coroutine. The reference is kept so reset and draw can forward to it.
        LaunchSamplingCoroutine block = new LaunchSamplingCoroutine(this);
        SuspendingPointerInput pointerInput = new SuspendingPointerInput(null, null, null, block);
        delegate(pointerInput);
        delegate = pointerInput;
    }

    @Override
    public void onReset() {
        delegate.onReset();
    }

    public Function0 callback;

    // A focused node also takes stylus presses that start outside its bounds.
    @Override
    public boolean getHandleOutsideBounds() {
        return handwritingActive;
    }

    // The callback answers whether the gesture is taken as handwriting.
    @Override
    public boolean onSlopExceeded() {
        return Boolean.TRUE.equals(callback.invoke());
    }

    @Override
    public MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        var verticalPadding = measureScope.toPx(StylusHandwritingKt.getHandwritingBoundsVerticalOffset());
        var horizontalPadding = measureScope.toPx(StylusHandwritingKt.getHandwritingBoundsHorizontalOffset());

        // Padding counts once per side, so each axis loses twice the padding.
        var paddedHorizontal = horizontalPadding * 2;
        var paddedVertical = verticalPadding * 2;
        var placeable = measurable.measure(ConstraintsOffset.offset(constraints, paddedHorizontal, paddedVertical));

        // The reported size is the child size minus both paddings, and the child is placed one
        // padding out, overhanging each side. For example, a 100px wide child with 10px padding
        // reports 80 and sits at x = -10.
        return measureScope.layout(
                placeable.width - paddedHorizontal,
                placeable.height - paddedVertical,
                MapsKt.emptyMap(),
                new PlacementBlock(placeable, horizontalPadding, verticalPadding, 1)
        );
    }

    @Override
    public void draw(PointerEvent pass, PointerEventPass bounds, long size) {
        delegate.draw(pass, bounds, size);
    }

    @Override
    public void onFocusEvent(FocusState focusEvent) {
        // handwritingActive is true only while this node has focus.
        handwritingActive = focusEvent.isFocused();
    }
}
