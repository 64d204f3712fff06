package ui.layout

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.IntRef
import q0.E_2
import q0.H_2
import q0.M_2
import q0.N_2

class PlaceableLayoutBlock(
    val placeables: Array<N_2?>,
    val parentData: List<E_2>,
    val measureScope: H_2,
    val horizontalAlignment: IntRef,
    val verticalAlignment: IntRef,
    val layoutInfo: LayoutConfig,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(layout: Any?): Any? {
        val placementScope = layout as M_2
        var index = 0
        // parentData is read at the same index as placeables, so it needs at least as many
        // entries. A null placeable fails the cast.
        for (placeable in placeables) {
            ChildPlacement.place(placementScope, placeable as N_2, parentData[index], measureScope.layoutDirection, horizontalAlignment.element, verticalAlignment.element, layoutInfo.placement)
            index++
        }
        return Unit
    }
}
