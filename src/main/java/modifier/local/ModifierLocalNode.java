/*
 * Lets a modifier node read a value provided by a node above it. findAncestorValue climbs from the
 * node's parent through its own chain, then through each ancestor layout node's chain starting at
 * that node's coordinator. It returns the value from the first node whose provider contains the
 * key, or the key's default when none does. getProvider supplies the map checked at each node; by
 * default it holds nothing, so such nodes are only ever read through.
 */
package modifier.local;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.internal.InlineClassHelperKt;
import chain.NodeChain;
import kotlin.jvm.functions.Function0;
import modifier.ModifierNode;
import nodes.DelegatableNode;
import nodes.DelegatingNode;
import nodes.LayoutNode;
import nodes.NodeChainUtils;
import nodes.NodeCoordinator;
import ui.modifier.ModifierLocalMap;

public interface ModifierLocalNode extends DelegatableNode {
    // Looks the key up in ancestor nodes, layout node by layout node, falling back to the key's default.
    default Object findAncestorValue(ModifierLocalKey key) {
        // The head must be attached; lookups from an unattached node throw IllegalStateException.
        ModifierNode head = ((ModifierNode) this).head;
        boolean attached = head.isAttached;
        if (!attached) {
            InlineClassHelperKt.throwIllegalStateException("ModifierLocal accessed from an unattached node");
            throw null;
        }
        if (!attached) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        // The search starts at the parent, so a node's own provider is never consulted for its own
        // lookup.
        ModifierNode parent = head.parent;
        LayoutNode findLayoutNode = NodeChainUtils.findLayoutNode(this);
        while (findLayoutNode != null) {
            // A layout node whose chain head's aggregateKindSet lacks bit 32 is skipped whole,
            // without walking its parents.
            if ((((ModifierNode) findLayoutNode.link.node).aggregateKindSet & 32) != 0) {
                while (parent != null) {
                    if ((parent.kindSet & 32) != 0) {
                        ModifierNode modifierNode = parent;
                        MutableVector mutableVector = null;
                        while (modifierNode != null) {
                            if (modifierNode instanceof ModifierLocalNode) {
                                ModifierLocalNode modifierLocalNode = (ModifierLocalNode) modifierNode;
                                // The first hit wins, so a nearer provider shadows any farther one
                                // for the same key.
                                if (modifierLocalNode.getProvider().contains(key)) {
                                    return modifierLocalNode.getProvider().get(key);
                                }
                            } else if ((modifierNode.kindSet & 32) != 0 && (modifierNode instanceof DelegatingNode)) {
                                // Delegates with bit 32 are collected the same way as in
                                // collectObservers: a single match is examined directly, and two
                                // or more go through mutableVector.
                                ModifierNode modifierNode2 = ((DelegatingNode) modifierNode).delegate;
                                int i = 0;
                                while (modifierNode2 != null) {
                                    if ((modifierNode2.kindSet & 32) != 0) {
                                        i++;
                                        if (i == 1) {
                                            modifierNode = modifierNode2;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new MutableVector(new ModifierNode[16], 0);
                                            }
                                            if (modifierNode != null) {
                                                mutableVector.add(modifierNode);
                                                modifierNode = null;
                                            }
                                            mutableVector.add(modifierNode2);
                                        }
                                    }
                                    modifierNode2 = modifierNode2.child;
                                }
                                if (i == 1) {
                                    continue;
                                }
                            }
                            // Takes the next pending delegate; the scan of this node ends once
                            // this yields null.
                            modifierNode = NodeChainUtils.popNode(mutableVector);
                        }
                    }
                    parent = parent.parent;
                }
            }
            findLayoutNode = findLayoutNode.getParent();
            if (findLayoutNode != null) {
                NodeChain nodeLink = findLayoutNode.link;
                if (nodeLink != null) {
                    // Moves to the parent layout node and resumes from its coordinator, the end of
                    // that node's chain.
                    parent = (NodeCoordinator) nodeLink.coordinator;
                    continue;
                }
            }
            // When there is no parent layout node, or it has no link, the climb within chains
            // stops here.
            parent = null;
        }
        // The default is produced by calling the key's function, so it is called again on every
        // lookup that finds no provider.
        return ((Function0) key.defaultValue).invoke();
    }

    /**
     * The default is the shared UnsetProvider, which contains nothing, so such nodes only read.
     */
    default ModifierLocalMap getProvider() {
        return UnsetProvider.EMPTY;
    }
}
