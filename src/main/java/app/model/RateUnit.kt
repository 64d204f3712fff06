/*
 * Names the two ways rates are shown. key is the stored string and fromKey maps it back, so "mbps"
 * gives Mbps.
 */
package app.model

/** How rates are shown, stored under "rate_unit" by [key]. */
enum class RateUnit(@JvmField val key: String) {
    BytesPerSecond("bytes"),
    Mbps("mbps");

    companion object {
        /** An unknown or missing key gives [BytesPerSecond]. */
        fun fromKey(key: String?): RateUnit = entries.firstOrNull { it.key == key } ?: BytesPerSecond
    }
}
