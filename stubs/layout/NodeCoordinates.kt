// Stands for Compose's LayoutCoordinates; a bounding box comes back as an android RectF (open float fields).
package layout

import android.graphics.RectF
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.LayoutCoordinates

class NodeCoordinates(val coordinates: LayoutCoordinates) {
    fun boundingBoxOf(other: NodeCoordinates, clipBounds: Boolean): RectF =
        coordinates.localBoundingBoxOf(other.coordinates, clipBounds).toAndroidRectF()
}
