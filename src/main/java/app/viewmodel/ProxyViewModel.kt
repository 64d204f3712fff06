/*
 * Holds the proxy screen's state as StateFlows, each seeded from the private preferences file and
 * saved again by its setter. Construction starts the StatusMonitor poll and binds to ProxyService
 * if it already runs. startService starts the foreground service and then binds, stopService
 * unbinds, stops, cancels jobs and resets the live flows, and onCleared ends the poll and the
 * binding while the service keeps running. refreshInterfaces fills the host list on demand.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.monitor.StatusMonitor
import app.network.InterfaceEntry
import app.network.ItemModel
import app.network.TunnelIdle
import app.network.preferredInterfacePrefixes
import app.service.TrafficIdle
import app.theme.ThemeMode
import app.traffic.TrafficSpeed
import app.traffic.TrafficStats
import app.units.RateUnit
import com.dataproxy.service.ProxyService
import com.dataproxy.tunnel.Config
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import servicebinding.ProxyState

class ProxyViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Every persisted setting lives in this file; setters write with apply(), so the flow changes
     * at once and the disk write happens later.
     */
    @JvmField val prefs = app.getSharedPreferences("dataproxy_prefs", Context.MODE_PRIVATE)

    // ------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------
    @JvmField val bindAddressState = MutableStateFlow(
        prefs.getString("bind_address", "0.0.0.0") ?: "0.0.0.0"
    )
    val bindAddressFlow: StateFlow<String> = bindAddressState.asStateFlow()

    /**
     * Port 1080 is used when no port has been saved yet.
     */
    @JvmField val portState = MutableStateFlow(prefs.getInt("port", 1080))
    val portFlow: StateFlow<Int> = portState.asStateFlow()

    /**
     * Stays empty until refreshInterfaces runs, and each later run replaces the whole list.
     */
    private val hostsState = MutableStateFlow<List<InterfaceEntry>>(emptyList())
    val hostsFlow: StateFlow<List<InterfaceEntry>> = hostsState.asStateFlow()

    /**
     * Starts as TrafficIdle and is forced back to it by stopService.
     */
    @JvmField val trafficState = MutableStateFlow<ProxyState>(TrafficIdle)
    val trafficFlow: StateFlow<ProxyState> = trafficState.asStateFlow()

    @JvmField val connectionsState = MutableStateFlow<List<Any>>(emptyList())
    val connectionsFlow: StateFlow<List<Any>> = connectionsState.asStateFlow()

    @JvmField val statsState = MutableStateFlow(TrafficStats(0L, 0L, 0))
    val statsFlow: StateFlow<TrafficStats> = statsState.asStateFlow()

    @JvmField val speedState = MutableStateFlow(TrafficSpeed(0L, 0L))
    val speedFlow: StateFlow<TrafficSpeed> = speedState.asStateFlow()

    @JvmField val tunnelState = MutableStateFlow<ItemModel>(TunnelIdle)
    val tunnelFlow: StateFlow<ItemModel> = tunnelState.asStateFlow()

    /**
     * scope here is the StatusMonitor; its job field tracks the polling coroutine started just
     * below.
     */
    private val scope = StatusMonitor(app)

    init {
        // Start the monitor unless it is already running.
        val job = scope.job
        if (job == null || !job.isActive) {
            // The poll runs on Dispatchers.IO in viewModelScope; onCleared also cancels it and
            // sets job to null.
            scope.job = viewModelScope.launch(Dispatchers.IO) { scope.poll() }
        }
    }

    /**
     * Declared after the first init block, so the poll has already been launched when status is
     * exposed.
     */
    val statusFlow = scope.status
    val config = Config(app)

    /**
     * Read once from config at construction; nothing in this class writes hostState afterwards.
     */
    private val hostState = MutableStateFlow(config.hote())
    val hostFlow: StateFlow<String> = hostState.asStateFlow()

    private val authEnabledState = MutableStateFlow(
        prefs.getBoolean("auth_enabled", false)
    )
    val authEnabledFlow: StateFlow<Boolean> = authEnabledState.asStateFlow()

    private val authUsernameState = MutableStateFlow(
        prefs.getString("auth_username", "") ?: ""
    )
    val authUsernameFlow: StateFlow<String> = authUsernameState.asStateFlow()

    private val authPasswordState = MutableStateFlow(
        prefs.getString("auth_password", "") ?: ""
    )
    val authPasswordFlow: StateFlow<String> = authPasswordState.asStateFlow()

    /**
     * A missing or unmatched key makes firstOrNull return null, which falls back to
     * ThemeMode.System.
     */
    @JvmField val themeModeState = MutableStateFlow(
        prefs.getString("theme_mode", null).let { key ->
            ThemeMode.entries.firstOrNull { it.value == key }
        } ?: ThemeMode.System
    )
    val themeModeFlow: StateFlow<ThemeMode> = themeModeState.asStateFlow()

    @JvmField val rateUnitState = MutableStateFlow(
        RateUnit.fromKey(prefs.getString("rate_unit", null))
    )
    val rateUnitFlow: StateFlow<RateUnit> = rateUnitState.asStateFlow()

    /**
     * Opens the same file as prefs, so a value saved by setAutostart under autostart_on_boot is
     * read back on the next construction.
     */
    private val autostartState = MutableStateFlow(
        app.getSharedPreferences("dataproxy_prefs", Context.MODE_PRIVATE)
            .getBoolean("autostart_on_boot", false)
    )
    val autostartFlow: StateFlow<Boolean> = autostartState.asStateFlow()

    /**
     * stopService cancels every job in this list and then empties it.
     */
    @JvmField val jobs = ArrayList<Job>()
    /**
     * The same connection object is used for every bind and unbind, so unbindService matches the
     * earlier bindService.
     */
    private val serviceConnection = ProxyServiceConnection(this)

    init {
        // A proxy that already runs (started on boot, or before this screen) is shown too.
        if (ProxyService.state.value != TrafficIdle) {
            // BIND_AUTO_CREATE keeps the service alive at least while this binding lasts.
            app.bindService(Intent(app, ProxyService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * The list always begins with the wildcard entry, so if enumeration fails it still offers one
     * choice.
     */
    fun refreshInterfaces() {
        var interfaces: List<NetworkInterface> = emptyList()
        val entries = ArrayList<InterfaceEntry>()
        entries.add(InterfaceEntry("0.0.0.0", "Any interface", true))
        try {
            // getNetworkInterfaces may return null, in which case interfaces stays empty.
            val list = NetworkInterface.getNetworkInterfaces()?.let { Collections.list(it) }
            if (list != null) {
                interfaces = list
            }
        } catch (e: Exception) {
            Log.w("NetIface", "enum failed: " + e.message)
        }
        for (ni in interfaces) {
            // These calls can throw; a failure counts as unusable, so the interface is skipped.
            val usable = runCatching { ni.isUp && !ni.isLoopback && !ni.isVirtual }.getOrNull() ?: false
            if (!usable) continue
            // displayName falls back to name; if both are null, the interface is skipped.
            val name = runCatching { ni.displayName ?: ni.name }.getOrNull() ?: continue
            // This is a case-insensitive prefix match against the shared list, and it marks every
            // address of this interface.
            val matchesPrefix = preferredInterfacePrefixes.any { prefix ->
                name.startsWith(prefix, ignoreCase = true)
            }
            val addresses = runCatching { Collections.list(ni.inetAddresses) }.getOrNull() ?: continue
            for (address in addresses) {
                if (address.isLinkLocalAddress || address.isAnyLocalAddress || address is Inet6Address) continue
                val hostAddress = address.hostAddress ?: continue
                // Skip the IPv4 loopback address.
                if (address is Inet4Address && hostAddress == "127.0.0.1") continue
                entries.add(InterfaceEntry(hostAddress, name, matchesPrefix = matchesPrefix))
            }
        }
        hostsState.value = entries
    }

    // Settings the screen edits, saved under the keys read above.
    fun setPort(port: Int) {
        // Every setter follows the same order: it updates the flow first and then saves under the
        // key that the constructor reads.
        portState.value = port
        prefs.edit().putInt("port", port).apply()
    }

    fun setAuthEnabled(enabled: Boolean) {
        authEnabledState.value = enabled
        prefs.edit().putBoolean("auth_enabled", enabled).apply()
    }

    fun setAuthUsername(username: String) {
        authUsernameState.value = username
        prefs.edit().putString("auth_username", username).apply()
    }

    fun setAuthPassword(password: String) {
        authPasswordState.value = password
        prefs.edit().putString("auth_password", password).apply()
    }

    fun setAutostart(enabled: Boolean) {
        autostartState.value = enabled
        prefs.edit().putBoolean("autostart_on_boot", enabled).apply()
    }

    // ------------------------------------------------------------------
    // Service lifecycle
    // ------------------------------------------------------------------

    fun startService() {
        // Any exception from starting or binding is swallowed, and no flow changes here.
        runCatching {
            val ctx = getApplication<Application>()
            val address = bindAddressState.value
            val port = portState.value
            // The service gets the bind address and port as they are at this moment through its
            // intent; changes made later do not reach a running service.
            ctx.startForegroundService(
                ProxyService.createIntent(ctx, address, port)
            )
            ctx.bindService(Intent(ctx, ProxyService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    fun stopService() {
        val ctx = getApplication<Application>()
        // unbindService throws if nothing is bound, so a stop without an earlier bind still goes
        // on to stopService.
        runCatching { ctx.unbindService(serviceConnection) }
        ctx.stopService(Intent(ctx, ProxyService::class.java))
        jobs.forEach { it.cancel() }
        jobs.clear()
        // The cancelled collectors miss the stopped service's last state, rates and devices.
        trafficState.value = TrafficIdle
        speedState.value = TrafficSpeed(0L, 0L)
        connectionsState.value = emptyList()
    }

    override fun onCleared() {
        // Cancelling and nulling job lets a new model's init start a fresh poll.
        scope.job?.cancel()
        scope.job = null
        // The proxy outlives the screen in its foreground service: only the binding ends here.
        runCatching { getApplication<Application>().unbindService(serviceConnection) }
    }
}
