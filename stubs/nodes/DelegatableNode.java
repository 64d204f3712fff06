// Stands for Compose's DelegatableNode.
package nodes;

/**
 * Empty here, unlike Compose's DelegatableNode, which exposes its node.
 */
public interface DelegatableNode {
}
