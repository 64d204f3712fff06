// Bridge: SizeKt; `a` is fillMaxWidth(), b is height, f is size, i is width (dp given as float).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    @JvmStatic
    fun b(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun f(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun i(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
}
