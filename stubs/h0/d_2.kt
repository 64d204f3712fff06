// Bridge: ImageVector.Builder of a 24dp Material icon; a(builder, nodes, fill) is addPath (materialPath), b() is build().
package h0

import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

class d_2(name: String, autoMirror: Boolean) {
    private val builder = ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)

    fun b(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun a(builder: d_2, nodes: List<PathNode>, fill: b0.W_2) {
            builder.builder.addPath(nodes, DefaultFillType, "", fill.brush)
        }
    }
}
