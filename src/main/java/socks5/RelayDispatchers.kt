/*
 * Gives every client coroutine one shared view of Dispatchers.IO, capped at 3 × 512 = 1536 threads
 * running at once.
 */
package socks5

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Where connections run. Each blocks up to three threads in socket calls (a UDP association: the
 * control read and both loops), so 512 clients need more than Dispatchers.IO's 64.
 */
object RelayDispatchers {
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(3 * 512)
}
