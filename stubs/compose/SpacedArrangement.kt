// Bridge: Arrangement.spacedBy(space.dp), for Java, which cannot pass a Dp.
package compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

class SpacedArrangement(space: Float) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)
