/*
 * Recomputes one ProxyStatus every two seconds from two facts: whether any network has the
 * cellular transport, and the proxy service's shared state. A missing cellular network wins over
 * the service state, so a running proxy without mobile data shows as an error. status holds
 * Stopped until the first check.
 */
package app.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.proxy.ErrorReason
import app.proxy.ProxyError
import app.proxy.ProxyStatus
import com.dataproxy.service.ProxyService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import servicebinding.ProxyFailed
import servicebinding.ProxyRunning

/**
 * Publishes [status] from what the app can see: whether the phone has a cellular network, and the
 * state the proxy service reports. [poll] runs in the [job] its owner launches.
 */
class StatusMonitor(context: Context) {
    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mutableStatus = MutableStateFlow<ProxyStatus>(ProxyStatus.Stopped)
    val status: StateFlow<ProxyStatus> = mutableStatus.asStateFlow()
    /**
     * The monitor only stores this job and never sets or reads it. The owner keeps it so it can
     * cancel poll.
     */
    var job: Job? = null

    /** Checks every two seconds until cancelled. */
    suspend fun poll() {
        // The loop has no exit of its own. delay is where cancellation lands, so cancelling the
        // job is the only way to stop it.
        while (true) {
            mutableStatus.value = check()
            delay(2000)
        }
    }

    private fun check(): ProxyStatus {
        @Suppress("DEPRECATION")
        val cellular = connectivity.allNetworks.any {
            connectivity.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        }
        if (!cellular) return ProxyError(ErrorReason.MobileDataUnavailable)
        // ProxyRunning and ProxyFailed map to Running and ServerFailed. Any other service state
        // counts as Stopped.
        return when (ProxyService.state.value) {
            is ProxyRunning -> ProxyStatus.Running
            is ProxyFailed -> ProxyError(ErrorReason.ServerFailed)
            else -> ProxyStatus.Stopped
        }
    }
}
