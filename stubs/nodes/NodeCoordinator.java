// Stands for the tail of Compose's NodeChain (the node its coordinator holds).
package nodes;

import modifier.ModifierNode;

public final class NodeCoordinator extends ModifierNode {
}
