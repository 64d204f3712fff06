/*
 * Holds the mutable counters kept per connection and per device, the immutable snapshot rows that
 * are published, and two update steps: one for a connection opening and one that lowers a count.
 */
package socks5

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.function.IntUnaryOperator

/** One relayed TCP connection of the device srcIp, with its byte counts. */
class Connection(
    @JvmField val id: Long,
    @JvmField val srcIp: String,
    @JvmField val port: Int,
    @JvmField val target: String,
    @JvmField val startTime: Long,
) {
    /**
     * Atomic, so updates from several threads need no lock.
     */
    @JvmField val txBytes = AtomicLong(0)
    @JvmField val rxBytes = AtomicLong(0)
}

/** The running counts of one device (source host). */
class HostStats(@JvmField val firstSeen: Long) {
    @JvmField val activeConnections = AtomicInteger(0)
    @JvmField val totalConnections = AtomicInteger(0)
    @JvmField val rxBytes = AtomicLong(0)
    @JvmField val txBytes = AtomicLong(0)
    @JvmField val lastActivity = AtomicLong(firstSeen)
}

/** One row of the per-device list that ConnectionTracker publishes. */
data class HostStatsSnapshot(
    @JvmField val host: String,
    @JvmField val activeConnections: Int,
    @JvmField val totalConnections: Int,
    @JvmField val rxBytes: Long,
    @JvmField val txBytes: Long,
    @JvmField val firstSeen: Long,
    @JvmField val lastActivity: Long,
)

/** The compute step of a connection opening: the host's stats, created when new, with one more connection. */
class HostStatsUpdater(private val time: Long) {
    /**
     * An existing entry is reused, so counts accumulate: stats with 2 active and 5 total become 3
     * and 6, and lastActivity becomes time. A new host starts at 1 and 1, with firstSeen set to
     * time.
     */
    fun update(host: Any?, existing: Any?): Any = ((existing as HostStats?) ?: HostStats(time)).apply {
        activeConnections.incrementAndGet()
        totalConnections.incrementAndGet()
        lastActivity.set(time)
    }
}

/** One connection fewer, never below zero. */
class DecrementOperator : IntUnaryOperator {
    /**
     * So 1 becomes 0 and 0 stays 0, even if a close is counted twice.
     */
    override fun applyAsInt(operand: Int): Int = if (operand > 0) operand - 1 else 0
}
