// Bridge: a boxed androidx.compose.ui.graphics.Color (Color.box-impl), for Java.
package compose

import androidx.compose.ui.graphics.Color

class BoxedColor(@JvmField val value: Long) {
    val color: Color get() = Color(value.toULong())
}
