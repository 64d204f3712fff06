// Stands for the merged lambda (case 1) that places a measured child at (-horizontal, -vertical).
package placement

import androidx.compose.ui.layout.Placeable

class PlacementBlock(
    private val placeable: layout.Placeable,
    private val horizontal: Int,
    private val vertical: Int,
    @Suppress("UNUSED_PARAMETER") caseId: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) { placeable.placeable.place(-horizontal, -vertical) }
}
