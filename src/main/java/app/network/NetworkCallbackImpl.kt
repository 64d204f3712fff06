/*
 * Bridges a one-shot network callback to a suspended coroutine. onAvailable unregisters the
 * callback and then resumes the continuation with the first network reported. ResumeOnCancel
 * unregisters the same callback when the wait is cancelled. The isActive check means a report
 * arriving after a resume or a cancellation resumes nothing.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * The default-network callback that [DefaultNetworkAwaiter] suspends on: the first network the
 * system reports resumes [continuation] with it, and the callback unregisters itself.
 */
class NetworkCallbackImpl(
    private val continuation: CancellableContinuation<Any?>,
    private val resolver: NetworkResolver,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        if (!continuation.isActive) return
        resolver.connectivityManager.unregisterNetworkCallback(this)
        continuation.resumeWith(Result.success(network))
    }
}

/** Cancel handler of the default-network wait: unregisters the callback that was registered for it. */
class ResumeOnCancel(
    val scope: CoroutineScope,
    private val resolver: NetworkResolver,
    private val callback: NetworkCallbackImpl,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        resolver.connectivityManager.unregisterNetworkCallback(callback)
    }
}
