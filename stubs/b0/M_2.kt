// Bridge: Brush.Companion.horizontalGradient(colors); c takes the boxed colors (b0.w_2).
@file:JvmName("M_2")

package b0

import androidx.compose.ui.graphics.Brush

fun c(colors: List<w_2>): Brush = Brush.horizontalGradient(colors.map { it.color })
