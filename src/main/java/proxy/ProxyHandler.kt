/*
 * ProxyService's handler stops the server and publishes ProxyFailed with the error's message.
 */
package proxy

import java.io.IOException

/** Told once when the server's accept loop ends while the server is meant to be running. */
fun interface ProxyHandler {
    fun onFatal(error: IOException)
}
