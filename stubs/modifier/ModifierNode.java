// Stands for Compose's Modifier.Node: one node of a layout node's modifier chain.
package modifier;

import modifier.local.ModifierLocalNode;
import nodes.DelegatableNode;
import nodes.LayoutNode;

public class ModifierNode implements DelegatableNode {
    /** The node itself, or for a delegate the node that delegates to it. */
    public ModifierNode head = this;
    public boolean isAttached;
    /** Toward the chain's tail (inner) and toward its head (outer). */
    public ModifierNode child;
    public ModifierNode parent;
    /** Bit 32: modifier locals. aggregateKindSet also holds the bits of every node toward the tail. */
    public int kindSet = this instanceof ModifierLocalNode ? 32 : 0;
    public int aggregateKindSet;
    public LayoutNode layoutNode;
}
