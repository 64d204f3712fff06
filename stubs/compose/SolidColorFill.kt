// Bridge: androidx.compose.ui.graphics.SolidColor(color), built from a packed color, for Java.
package compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class SolidColorFill(color: Long) {
    @JvmField
    val brush = SolidColor(Color(color.toULong()))
}
