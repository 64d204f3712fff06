// Bridge: kotlin.Result.Failure (what ResultKt.createFailure returns), for the Kotlin files' type tests.
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package z1

typealias i_2 = kotlin.Result.Failure
