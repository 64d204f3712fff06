/*
 * Runs the proxy as a foreground service. Each start intent replaces any current Socks5Server with
 * a new one, which a coroutine starts once NetworkResolver reports a network, and the outcome is
 * written to the shared state flow. The service owns one ConnectionTracker and one Meter and
 * passes them to every server it creates. NetworkResolver's callback is registered in onCreate and
 * unregistered in onDestroy, and CellularMonitor runs in the service scope, which onDestroy
 * cancels. Bound clients reach the service through ProxyBinder and read the flows through its
 * getters.
 */
package com.dataproxy.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import app.monitor.CellularMonitor
import app.network.ItemModel
import app.network.NetworkResolver
import app.service.TrafficIdle
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import metrics.Meter
import proxy.ProxyHandler
import servicebinding.ProxyBinder
import servicebinding.ProxyFailed
import servicebinding.ProxyRunning
import servicebinding.ProxyState
import socks5.ConnectionTracker
import socks5.Socks5Server
import stats.RateSample

/**
 * The foreground service that runs the SOCKS5 server on the address and port of its start intent
 * ([createIntent]) over the cellular network, and publishes its state, devices, totals, rates and
 * the cellular state to the bound view model through [ProxyBinder].
 */
class ProxyService : Service() {
    /**
     * SupervisorJob keeps a failing child coroutine from cancelling its siblings, such as the
     * cellular monitor's.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val tracker = ConnectionTracker()
    private val meter = Meter()
    private lateinit var cellular: NetworkResolver
    private lateinit var telephony: CellularMonitor
    var server: Socks5Server? = null
        private set
    /**
     * The coroutine that waits for a network and then starts the latest server; a new start
     * cancels it.
     */
    private var starting: Job? = null

    /** A fatal accept error: the server stops and the state tells why. */
    private val handler = ProxyHandler { error ->
        server?.stop()
        state.value = ProxyFailed(error.message ?: error.toString())
    }

    fun getState(): StateFlow<ProxyState> = state
    fun getDevices(): StateFlow<*> = tracker.hostStatsSharedFlow
    fun getTotals(): StateFlow<*> = tracker.totalStatsSharedFlow
    fun getRates(): StateFlow<RateSample> = meter.rates
    fun getCellularState(): StateFlow<ItemModel> = telephony.state

    override fun onCreate() {
        super.onCreate()
        cellular = NetworkResolver(this)
        // Registered before any server exists, because every server's awaitNetwork and bound
        // sockets go through this resolver.
        cellular.networkCallback.register()
        telephony = CellularMonitor(this)
        // Started in the service scope, so the scope.cancel in onDestroy ends it.
        telephony.start(scope)
    }

    override fun onBind(intent: Intent?): IBinder = ProxyBinder(this)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only a start intent of createIntent names what to serve.
        val address = intent?.getStringExtra(EXTRA_ADDRESS) ?: return START_NOT_STICKY
        val port = intent.getIntExtra(EXTRA_PORT, 1080)
        // Called first, because a service started with startForegroundService must call
        // startForeground soon after.
        goForeground("SOCKS5 on $address:$port")
        // A new start replaces the running server, or the one still waiting to start.
        starting?.cancel()
        server?.stop()
        // next is held in a local, so the coroutine below starts or stops this server even after a
        // later start has replaced server.
        val next = Socks5Server(address, port, cellular, tracker, handler, meter)
        server = next
        starting = scope.launch {
            try {
                // Listens once the phone has a network.
                cellular.awaitNetwork()
                next.start()
                // Stopped while it was starting: it must not stay open.
                if (isActive) state.value = ProxyRunning(address, port) else next.stop()
            } catch (e: IOException) {
                state.value = ProxyFailed(e.message ?: e.toString())
            } catch (e: IllegalArgumentException) {
                // A port out of range.
                state.value = ProxyFailed(e.message ?: e.toString())
            }
        }
        // START_NOT_STICKY: if the system kills the process, it does not recreate the service with
        // a null intent, which onStartCommand would ignore anyway.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        server?.stop()
        cellular.networkCallback.unregister()
        // Cancelling the scope ends a pending start coroutine and the cellular monitor.
        scope.cancel()
        // state lives in the companion and outlives this instance, so it is reset here, after the
        // server has stopped.
        state.value = TrafficIdle
        super.onDestroy()
    }

    private fun goForeground(text: String) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists does nothing, so this can run on every start.
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Proxy", NotificationManager.IMPORTANCE_LOW))
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle("Data proxy")
            .setContentText(text)
            .setOngoing(true)
            .build()
        // From API 29, startForeground takes a service type; this passes the data-sync type.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    companion object {
        const val EXTRA_ADDRESS = "bind_address"
        const val EXTRA_PORT = "port"
        private const val CHANNEL_ID = "proxy"
        private const val NOTIFICATION_ID = 1

        /** The state of the proxy, one per app; [TrafficIdle] while no server runs. */
        val state = MutableStateFlow<ProxyState>(TrafficIdle)

        @JvmStatic
        fun createIntent(context: Context, address: String, port: Int): Intent =
            Intent(context, ProxyService::class.java)
                .putExtra(EXTRA_ADDRESS, address)
                .putExtra(EXTRA_PORT, port)
    }
}
