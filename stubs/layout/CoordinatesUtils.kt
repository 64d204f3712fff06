// Stands for Compose's LayoutCoordinates.findRootCoordinates().
package layout

import androidx.compose.ui.layout.findRootCoordinates

object CoordinatesUtils {
    @JvmStatic
    fun findRoot(coordinates: NodeCoordinates) = NodeCoordinates(coordinates.coordinates.findRootCoordinates())
}
