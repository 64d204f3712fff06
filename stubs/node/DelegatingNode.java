// Stands for Compose's DelegatingNode.
package node;

public abstract class DelegatingNode extends androidx.compose.ui.node.DelegatingNode {
}
