// Bridge: androidx.compose.ui.graphics.Color; an instance is a boxed Color, `b` is Color.Black, `f` Color.Transparent, b(c, a) is c.copy(alpha = a).
package b0

import androidx.compose.ui.graphics.Color

class w_2(@JvmField val value: Long) {
    val color: Color get() = Color(value.toULong())

    companion object {
        @JvmField
        val b: Long = Color.Black.value.toLong()

        @JvmField
        val f: Long = Color.Transparent.value.toLong()

        @JvmStatic
        fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
