/*
 * Relay code adds byte counts through recordTraffic from any thread. The coroutine that start
 * launches turns those counts into one RateSample per second by reading and zeroing both counters.
 */
package metrics

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import stats.RateSample

/**
 * Counts the bytes the proxy relays (TCP and UDP) and publishes the rate of each second in [rates].
 * Socks5Server.start() runs [start] in the server's scope, so sampling ends with Socks5Server.stop().
 */
class Meter {
    private val up = AtomicLong(0)
    private val down = AtomicLong(0)
    private val state = MutableStateFlow(RateSample(0L, 0L))

    /** Bytes per second over the last second, each way; zero while the server is not running. */
    val rates: StateFlow<RateSample> = state.asStateFlow()

    fun recordTraffic(up: Int, down: Int) {
        this.up.addAndGet(up.toLong())
        this.down.addAndGet(down.toLong())
    }

    /** Samples the counts each second until scope is cancelled, then publishes zero. */
    fun start(scope: CoroutineScope): Job = scope.launch {
        try {
            while (true) {
                delay(1000)
                // getAndSet reads and clears in one step, so bytes added in the meantime count
                // toward the next second. For example, 2400 bytes down and 600 up recorded in one
                // second give RateSample(2400, 600), with download first.
                state.value = RateSample(down.getAndSet(0), up.getAndSet(0))
            }
        } finally {
            state.value = RateSample(0L, 0L)
        }
    }
}
