// Stands for Compose's MeasureScope: toPx rounds a Dp (as Float) to whole pixels; layout is the real one.
package layout

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

class MeasureScope(private val scope: androidx.compose.ui.layout.MeasureScope) {
    /**
     * Compose's own toPx gives an unrounded Float, not this Int.
     */
    fun toPx(dp: Float): Int = with(scope) { Dp(dp).roundToPx() }

    fun layout(width: Int, height: Int, alignmentLines: Map<AlignmentLine, Int>, placementBlock: (Placeable.PlacementScope) -> Unit): MeasureResult =
        scope.layout(width, height, alignmentLines, placementBlock)
}
