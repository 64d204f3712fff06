// Bridge: kotlinx.coroutines.CoroutineScope, for the Kotlin files that name it V1.A_2.
package V1

typealias A_2 = kotlinx.coroutines.CoroutineScope
