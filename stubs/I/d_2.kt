// Bridge: RecomposeScopeImplKt.updateChangedFlags (R) and Updater.set (O, arguments reordered: composer, block, value).
@file:JvmName("d_2")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package I

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags

fun R(flags: Int): Int = updateChangedFlags(flags)

fun <T, V> O(composer: Composer, block: Function2<T, V, Unit>, value: V) = Updater<T>(composer).set(value, block)
