// Stands for Compose's LayoutNode: its parent, children and modifier chain (link).
package nodes;

import chain.NodeChain;
import java.util.ArrayList;
import modifier.ModifierNode;

public final class LayoutNode {
    private final LayoutNode parent;
    public final ArrayList<LayoutNode> children = new ArrayList<>();
    public final NodeChain link;

    public LayoutNode(LayoutNode parent, ModifierNode... nodes) {
        this.parent = parent;
        if (parent != null) {
            // Joins the parent's children on construction; Compose attaches children through
            // insertAt.
            parent.children.add(this);
        }
        link = new NodeChain(this, nodes);
    }

    public LayoutNode getParent() {
        return parent;
    }
}
