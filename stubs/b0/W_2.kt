// Bridge: androidx.compose.ui.graphics.SolidColor; `new W_2(color)` holds SolidColor(color) (color packed).
package b0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

class W_2(color: Long) {
    @JvmField
    val brush = SolidColor(Color(color.toULong()))
}
