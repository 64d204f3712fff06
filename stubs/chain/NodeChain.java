// Stands for Compose's NodeChain: one layout node's attached modifier nodes, from head (node) to tail (coordinator).
package chain;

import modifier.ModifierNode;
import nodes.LayoutNode;
import nodes.NodeCoordinator;

public final class NodeChain {
    public final ModifierNode node;
    public final NodeCoordinator coordinator = new NodeCoordinator();

    public NodeChain(LayoutNode layoutNode, ModifierNode... nodes) {
        ModifierNode next = coordinator;
        for (int i = nodes.length - 1; i >= 0; i--) {
            nodes[i].child = next;
            next.parent = nodes[i];
            next = nodes[i];
        }
        node = next;
        int aggregate = 0;
        for (ModifierNode n = coordinator; n != null; n = n.parent) {
            aggregate |= n.kindSet;
            n.aggregateKindSet = aggregate;
            n.layoutNode = layoutNode;
            n.isAttached = true;
        }
    }
}
