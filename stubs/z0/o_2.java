// Stands for androidx.compose.ui.semantics.SemanticsNode, as far as the leftover modes 1-2 of socks5.ChainedComparator name it.
package z0;

public final class o_2 {
    /** The node's layout node. */
    public s0.D c;
    /** The node's id. */
    public int g;
}
