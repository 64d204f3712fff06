// Stands for Compose's private visitScrollCaptureCandidates: hands on each vertically scrollable node below, with its depth.
package semantics

import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import geometry.Bounds
import kotlin.math.roundToInt
import layout.NodeCoordinates
import ui.semantics.ScrollCandidate

object ScrollCaptureCandidates {
    @JvmStatic
    fun visit(node: SemanticsNode, depth: Int, onCandidate: (ScrollCandidate) -> Any?) {
        for (child in node.children) {
            val scrollable = SemanticsActions.ScrollByOffset in child.config &&
                SemanticsProperties.VerticalScrollAxisRange in child.config
            // Unlike Compose, no node is skipped for being hidden or for empty bounds in window.
            if (scrollable) {
                val coordinates = child.layoutInfo.coordinates
                val r = coordinates.boundsInWindow()
                val bounds = Bounds(r.left.roundToInt(), r.top.roundToInt(), r.right.roundToInt(), r.bottom.roundToInt())
                onCandidate(ScrollCandidate(child, depth, bounds, NodeCoordinates(coordinates)))
            }
            visit(child, if (scrollable) depth + 1 else depth, onCandidate)
        }
    }
}
