// Bridge: PaddingKt; f is padding(all), i is padding(start, top, end, bottom) (dp given as float; the mask's defaults are 0.dp too).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object b_2 {
    @JvmStatic
    fun f(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun i(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaultMask: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}
