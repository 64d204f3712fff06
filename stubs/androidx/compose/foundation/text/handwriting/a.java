// Stands for StylusHandwritingKt's HandwritingBoundsVerticalOffset (a) and HandwritingBoundsHorizontalOffset (b), in Dp.
package androidx.compose.foundation.text.handwriting;

public final class a {
    public static final float a = StylusHandwritingKt.getHandwritingBoundsVerticalOffset();
    public static final float b = StylusHandwritingKt.getHandwritingBoundsHorizontalOffset();
}
