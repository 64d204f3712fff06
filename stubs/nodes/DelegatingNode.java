// Stands for Compose's DelegatingNode: its first delegate, the others follow through child.
package nodes;

import modifier.ModifierNode;

public class DelegatingNode extends ModifierNode {
    public ModifierNode delegate;
}
