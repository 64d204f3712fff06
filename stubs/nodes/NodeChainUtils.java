// Stands for Compose's DelegatableNode helpers: requireLayoutNode, addLayoutNodeChildren and popping a node stack.
package nodes;

import androidx.compose.runtime.collection.MutableVector;
import modifier.ModifierNode;

public final class NodeChainUtils {
    public static LayoutNode findLayoutNode(DelegatableNode node) {
        return ((ModifierNode) node).head.layoutNode;
    }

    /** Pushes the head of each child layout node's chain. */
    public static void addChildren(MutableVector stack, ModifierNode node) {
        for (LayoutNode child : node.layoutNode.children) {
            stack.add(child.link.node);
        }
    }

    public static ModifierNode popNode(MutableVector stack) {
        return stack == null || !stack.isNotEmpty() ? null : (ModifierNode) stack.removeAt(stack.getSize() - 1);
    }
}
