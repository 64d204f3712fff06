// Bridge: Color values and functions as packed longs, for Java, which cannot pass a Color: Black, Transparent,
// copy(alpha) and Brush.horizontalGradient of boxed colors.
@file:JvmName("Colors")

package compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@JvmField
val black: Long = Color.Black.value.toLong()

@JvmField
val transparent: Long = Color.Transparent.value.toLong()

fun copy(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

fun horizontalGradient(colors: List<BoxedColor>): Brush = Brush.horizontalGradient(colors.map { it.color })
