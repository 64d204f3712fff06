// Stands for Compose's LayoutModifierNode; measure gets the scope, child and constraints as the stand-in layout types.
@file:Suppress("INVISIBLE_REFERENCE")

package nodes

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints

interface LayoutModifier : LayoutModifierNode {
    fun measure(measureScope: layout.MeasureScope, measurable: layout.Measurable, constraints: Long): MeasureResult

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        measure(layout.MeasureScope(this), layout.Measurable(measurable), constraints.value)
}
