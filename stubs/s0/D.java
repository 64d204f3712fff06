// Stands for androidx.compose.ui.node.LayoutNode, as far as the leftover mode 1 of socks5.ChainedComparator names it.
package s0;

import java.util.Comparator;

public final class D {
    /** The layout nodes' drawing-order comparator; these stand-ins carry no order, so all tie. */
    public static final Comparator<D> L = (first, second) -> 0;
}
