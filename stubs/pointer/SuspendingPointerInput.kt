// Stands for Compose's SuspendingPointerInputModifierNode (its keys are not used); draw is its onPointerEvent.
@file:Suppress("INVISIBLE_REFERENCE")

package pointer

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.unit.IntSize

@Suppress("UNUSED_PARAMETER")
class SuspendingPointerInput(key1: Any?, key2: Any?, keys: Array<Any?>?, block: suspend PointerInputScope.() -> Unit) : DelegatingNode() {
    /**
     * Compose restarts the block when its keys change; here the keys never reach the node.
     */
    private val pointerInputNode = delegate(SuspendingPointerInputModifierNode(block))

    fun draw(pointerEvent: PointerEvent, pass: PointerEventPass, size: Long) = pointerInputNode.onPointerEvent(pointerEvent, pass, IntSize(size))
}
