// Bridge: kotlinx.coroutines.flow.MutableStateFlow, for the Kotlin files that name it Y1.H_2; i(null, v) sets the value.
package Y1

import kotlinx.coroutines.flow.MutableStateFlow

typealias H_2 = MutableStateFlow<Any?>

@Suppress("UNUSED_PARAMETER")
fun H_2.i(expected: Any?, value: Any?) {
    this.value = value
}
