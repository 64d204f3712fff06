// Bridge: Compose's Constraints.offset (JVM offset-NN6Ew-U), for Java, which cannot call it under that name.
@file:JvmName("ConstraintsOffset")

package compose

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

@JvmName("offset")
fun offset(constraints: Constraints, horizontal: Int, vertical: Int): Constraints = constraints.offset(horizontal, vertical)
