/*
 * Acts as a layout's placement block: each placeable is positioned by ChildPlacement.place with
 * the measurable at the same index, the layout direction, the current alignments and the config's
 * placement.
 */
package ui.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.IntRef

class PlaceableLayoutBlock(
    val placeables: Array<Placeable?>,
    val parentData: List<Measurable>,
    val measureScope: MeasureScope,
    val horizontalAlignment: IntRef,
    val verticalAlignment: IntRef,
    val layoutInfo: LayoutConfig,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(layout: Any?): Any? {
        val placementScope = layout as PlacementScope
        var index = 0
        // Every placeable must be non-null and parentData needs an entry for each index, and the
        // IntRef alignments are read only when placement runs.
        for (placeable in placeables) {
            ChildPlacement.place(placementScope, placeable as Placeable, parentData[index], measureScope.layoutDirection, horizontalAlignment.element, verticalAlignment.element, layoutInfo.placement)
            index++
        }
        return Unit
    }
}
