// Stands for Compose's PointerInputModifierNode; draw gets its pointer events (the size packed in a Long).
@file:Suppress("INVISIBLE_REFERENCE")

package nodes

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

interface PointerInputModifier : PointerInputModifierNode {
    fun draw(pointerEvent: PointerEvent, pass: PointerEventPass, size: Long)

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) =
        draw(pointerEvent, pass, bounds.packedValue)

    /**
     * Empty here, while Compose leaves onCancelPointerInput for each node to implement.
     */
    override fun onCancelPointerInput() {}
}
