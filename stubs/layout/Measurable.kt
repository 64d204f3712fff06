// Stands for Compose's Measurable; measure gives a layout.Placeable.
package layout

import androidx.compose.ui.unit.Constraints

class Measurable(private val measurable: androidx.compose.ui.layout.Measurable) {
    fun measure(constraints: Long) = Placeable(measurable.measure(Constraints(constraints)))
}
