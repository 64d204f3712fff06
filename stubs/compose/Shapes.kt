// Bridge: RoundedCornerShape(radius.dp), for Java, which cannot pass a Dp.
@file:JvmName("Shapes")

package compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

fun roundedCorner(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
