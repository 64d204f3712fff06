/*
 * Holds the telephony service and the cellular state flow for the poll loop. state starts at
 * TunnelIdle, and readers see that until the loop first writes. start runs NetworkTypeMonitor,
 * given this monitor, as the body of a coroutine in the caller's scope. That coroutine lives until
 * its returned job or the scope is cancelled.
 */
package app.monitor

import android.content.Context
import android.telephony.TelephonyManager
import app.network.ItemModel
import app.network.NetworkTypeMonitor
import app.network.TunnelIdle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The cellular monitor: [NetworkTypeMonitor] polls the telephony manager [telephony] and publishes the
 * mobile data state in [state] (an [ItemModel]).
 *
 * The service creates it, calls [start] with its scope when the proxy starts, and cancels the
 * returned job (or the scope) when it stops.
 */
class CellularMonitor(context: Context) {
    /**
     * If the service lookup returns null, the cast throws while the monitor is being constructed.
     */
    @JvmField
    val telephony: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    @JvmField
    val state: MutableStateFlow<ItemModel> = MutableStateFlow(TunnelIdle)

    /** Launches the poll loop in [scope]. */
    @Suppress("UNCHECKED_CAST")
    fun start(scope: CoroutineScope): Job =
        scope.launch(block = NetworkTypeMonitor(this, null) as suspend CoroutineScope.() -> Unit)
}
