// Bridge: kotlin.coroutines.Continuation, for the Kotlin files that name it D1.d_2.
package D1

typealias d_2 = kotlin.coroutines.Continuation<Any?>
