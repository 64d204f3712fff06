/*
 * The states StatusMonitor reports: Stopped and Running as singletons, and ProxyError carrying its
 * reason. ProxyError is declared outside the class body, so code names it ProxyError, not
 * ProxyStatus.ProxyError.
 */
package app.proxy

/** What [app.monitor.StatusMonitor] sees of the proxy and the cellular network. */
sealed class ProxyStatus {
    /** The proxy is not running; mobile data is there. */
    object Stopped : ProxyStatus()

    /** The proxy serves clients. */
    object Running : ProxyStatus()
}

/** The proxy can't serve, for [reason]. */
data class ProxyError(@JvmField val reason: ErrorReason) : ProxyStatus()

enum class ErrorReason {
    /** No cellular network to send the traffic out on. */
    MobileDataUnavailable,

    /** The server stopped on an error (its port taken, the listener failed). */
    ServerFailed,
}
