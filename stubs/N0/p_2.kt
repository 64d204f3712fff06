// Bridge: ClipKt.clip (y) and BorderKt.border (u, width in dp as float, color packed); `h`, the app's icon composable, is another part of this class in src/main/java/N0.
@file:JvmName("p_2")
@file:JvmMultifileClass

package N0

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

fun y(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

fun u(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)
