package socks5

/** Byte totals of all connections and the number open now. */
data class TotalStats(val rxBytes: Long, val txBytes: Long, val activeConnections: Int)
