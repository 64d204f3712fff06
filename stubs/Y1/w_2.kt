// Bridge: kotlinx.coroutines.flow.SharedFlow, for the Kotlin files that name it Y1.w_2.
package Y1

typealias w_2 = kotlinx.coroutines.flow.SharedFlow<Any?>
