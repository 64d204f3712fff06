package servicebinding

/** The proxy serves SOCKS5 on [bindAddress]:[port]. */
data class ProxyRunning(val bindAddress: String, val port: Int) : ProxyState

/** The server stopped on an error, described by [message]. */
data class ProxyFailed(val message: String) : ProxyState
