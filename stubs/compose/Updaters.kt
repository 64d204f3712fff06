// Bridge: Updater.set (JVM set-impl), for Java: sets value on the node that composer is emitting, through block.
@file:JvmName("Updaters")

package compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

fun <T, V> set(composer: Composer, block: Function2<T, V, Unit>, value: V) = Updater<T>(composer).set(value, block)
