package stats

/** Bytes per second over the last sampling interval, each way. */
data class RateSample(val downloadBytesPerSecond: Long, val uploadBytesPerSecond: Long)
