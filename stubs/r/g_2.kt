// Bridge: Arrangement.spacedBy(space.dp), the arrangement `new g_2(space)` stands for.
package r

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

class g_2(space: Float) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)
