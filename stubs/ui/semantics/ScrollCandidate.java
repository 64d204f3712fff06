// Stands for Compose's ScrollCaptureCandidate: node, depth (value), viewport bounds in window, coordinates (modifier).
package ui.semantics;

import androidx.compose.ui.semantics.SemanticsNode;
import geometry.Bounds;
import layout.NodeCoordinates;

public final class ScrollCandidate {
    public final SemanticsNode node;
    public final int value;
    public final Bounds bounds;
    public final NodeCoordinates modifier;

    public ScrollCandidate(SemanticsNode node, int value, Bounds bounds, NodeCoordinates modifier) {
        this.node = node;
        this.value = value;
        this.bounds = bounds;
        this.modifier = modifier;
    }
}
