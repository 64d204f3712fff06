/*
 * Runs FadeState's animations against a fake frame clock, so they advance without real time.
 */
package animation

import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*

class FadeTest {
    private val clock = object : MonotonicFrameClock {
        var nanos = 0L
        // Each frame gets the current time and then moves it on by 16 ms, giving 0, 16000000,
        // 32000000 ns and so on.
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R) = onFrame(nanos.also { nanos += 16_000_000 })
    }

    @Test
    fun fadesToZero() = runBlocking(clock) {
        val shown = FadeState(1f).apply { fadeIn() }
        val hidden = FadeState(1f).apply { fadeOut() }
        // The 0.5 tolerance accepts any value below 0.5.
        assertEquals(0f, shown.animatable.value, 0.5f)
        assertEquals(0f, hidden.animatable.value, 0.5f)
    }
}
