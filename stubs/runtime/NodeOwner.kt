// Stands for Compose's SemanticsOwner: its unmerged semantics tree.
package runtime

import androidx.compose.ui.semantics.SemanticsOwner

class NodeOwner(private val owner: SemanticsOwner) {
    val root get() = owner.unmergedRootSemanticsNode
}
