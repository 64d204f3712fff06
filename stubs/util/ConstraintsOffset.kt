// Stands for Compose's Constraints.offset under a name Java can call (for IconCache.toConstraints).
@file:JvmName("ConstraintsOffset")

package util

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

@JvmName("offset")
fun offset(constraints: Constraints, horizontal: Int, vertical: Int): Constraints = constraints.offset(horizontal, vertical)
