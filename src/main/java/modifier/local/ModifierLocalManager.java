/*
 * Finds, for one key, the consumer nodes below a given node that read that key, and puts an
 * invalidation task on the owner's queue. collectObservers walks the subtree depth-first with an
 * explicit stack. It scans each node chain and the delegates inside delegating nodes, adds
 * matching consumers to the caller's set, and prunes the walk at nodes that provide the key.
 * scheduleInvalidation uses the scheduled flag so that repeated calls add nothing while the flag
 * stays set.
 */
package modifier.local;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.internal.InlineClassHelperKt;
import java.util.HashSet;
import modifier.ModifierLocalConsumer;
import modifier.ModifierNode;
import nodes.DelegatingNode;
import nodes.LayoutNode;
import nodes.ModifierLocalConsumerNode;
import nodes.NodeChainUtils;
import owner.Owner;
import tasks.InvalidationTask;

public final class ModifierLocalManager {
    /**
     * Set by scheduleInvalidation and never cleared in this class; while it is true, later calls
     * queue nothing.
     */
    public boolean scheduled;
    public final Owner owner;
    public final MutableVector observerNodes = new MutableVector(new ModifierLocalConsumerNode[16], 0);
    public final MutableVector providerKeys = new MutableVector(new ModifierLocalKey[16], 0);
    public final MutableVector layoutNodes = new MutableVector(new LayoutNode[16], 0);
    public final MutableVector invalidatedKeys = new MutableVector(new ModifierLocalKey[16], 0);

    public ModifierLocalManager(Owner owner) {
        this.owner = owner;
    }

    // Walks the subtree depth-first; a node that provides the key hides it from its descendants.
    public static void collectObservers(ModifierNode node, ModifierLocalKey key, HashSet set) {
        ModifierNode head = node.head;
        // The head must be attached; otherwise an IllegalStateException is thrown before anything
        // is visited.
        if (!head.isAttached) {
            InlineClassHelperKt.throwIllegalStateException("visitSubtreeIf called on an unattached node");
            throw null;
        }
        MutableVector stack = new MutableVector(new ModifierNode[16], 0);
        // The walk starts below head, so the chain that node itself heads is never checked.
        ModifierNode child = head.child;
        if (child == null) {
            NodeChainUtils.addChildren(stack, head);
        } else {
            stack.add(child);
        }
        subtree:
        while (stack.isNotEmpty()) {
            // Popping from the end makes the stack last-in first-out, which gives the depth-first
            // order.
            ModifierNode modifierNode = (ModifierNode) stack.removeAt(stack.getSize() - 1);
            // A chain whose aggregateKindSet lacks bit 32 is not scanned at all; only its children
            // are pushed.
            if ((modifierNode.aggregateKindSet & 32) != 0) {
                // Follows child links from this node, testing each node's own kindSet for bit 32.
                for (ModifierNode modifierNode2 = modifierNode; modifierNode2 != null; modifierNode2 = modifierNode2.child) {
                    if ((modifierNode2.kindSet & 32) != 0) {
                        MutableVector mutableVector = null;
                        ModifierNode elementAt = modifierNode2;
                        while (elementAt != null) {
                            if (elementAt instanceof ModifierLocalNode) {
                                ModifierLocalNode modifierLocalNode = (ModifierLocalNode) elementAt;
                                // A node can be both a consumer and a provider. The consumer check
                                // runs first, so a node that consumes and provides the key is
                                // still collected before the walk is cut off there.
                                if (modifierLocalNode instanceof ModifierLocalConsumerNode) {
                                    ModifierLocalConsumerNode modifierLocalConsumerNode = (ModifierLocalConsumerNode) modifierLocalNode;
                                    // A consumer is collected only if its source is a ModifierLocalConsumer
                                    // and its consumedKeys contain this key.
                                    if ((modifierLocalConsumerNode.source instanceof ModifierLocalConsumer) && modifierLocalConsumerNode.consumedKeys.contains(key)) {
                                        set.add(modifierLocalNode);
                                    }
                                }
                                if (modifierLocalNode.getProvider().contains(key)) {
                                    // Leaves both inner loops and skips the push of children, so
                                    // neither the rest of this chain nor anything below this node
                                    // is visited.
                                    continue subtree;
                                }
                            } else if ((elementAt.kindSet & 32) != 0 && (elementAt instanceof DelegatingNode)) {
                                // Scans the delegate list through child links. Delegates with bit
                                // 32 are counted in i: the first becomes the next element, and
                                // from the second onward all of them go onto mutableVector. For
                                // example, delegates D1 and D2 both with the bit give i = 2, and
                                // both end up in the vector.
                                ModifierNode modifierNode3 = ((DelegatingNode) elementAt).delegate;
                                int i = 0;
                                while (modifierNode3 != null) {
                                    if ((modifierNode3.kindSet & 32) != 0) {
                                        i++;
                                        if (i == 1) {
                                            elementAt = modifierNode3;
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector = new MutableVector(new ModifierNode[16], 0);
                                            }
                                            if (elementAt != null) {
                                                mutableVector.add(elementAt);
                                                elementAt = null;
                                            }
                                            mutableVector.add(modifierNode3);
                                        }
                                    }
                                    modifierNode3 = modifierNode3.child;
                                }
                                if (i == 1) {
                                    // With exactly one matching delegate, elementAt already points
                                    // at it, so it is examined next without using the vector.
                                    continue;
                                }
                            }
                            // Takes the next pending delegate; the scan of this node ends once
                            // this yields null.
                            elementAt = NodeChainUtils.popNode(mutableVector);
                        }
                    }
                }
            }
            // Children are pushed only after the whole chain is scanned without meeting a provider
            // of the key.
            NodeChainUtils.addChildren(stack, modifierNode);
        }
    }

    public final void scheduleInvalidation() {
        if (this.scheduled) {
            return;
        }
        this.scheduled = true;
        // A new task is built on each call that gets this far; contains then decides whether an
        // equal task is already queued.
        InvalidationTask invalidationTask = new InvalidationTask(23, this);
        MutableVector mutableVector = this.owner.invalidateQueue;
        if (mutableVector.contains(invalidationTask)) {
            return;
        }
        mutableVector.add(invalidationTask);
    }
}
