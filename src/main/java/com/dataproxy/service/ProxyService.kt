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
import app.network.ItemModel
import app.network.TunnelIdle
import app.service.TrafficIdle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import servicebinding.ProxyBinder
import servicebinding.ProxyRunning
import servicebinding.ProxyState
import socks5.TotalStats
import stats.RateSample

/**
 * The foreground service that runs the SOCKS5 server on the address and port of its start intent
 * ([createIntent]), and publishes its state to the bound view model through [ProxyBinder].
 */
class ProxyService : Service() {

    fun getState(): StateFlow<ProxyState> = state

    // Shape until the server and the network land: their flows replace these.
    fun getDevices(): StateFlow<List<Any>> = MutableStateFlow(emptyList())
    fun getTotals(): StateFlow<TotalStats> = MutableStateFlow(TotalStats(0L, 0L, 0))
    fun getRates(): StateFlow<RateSample> = MutableStateFlow(RateSample(0L, 0L))
    fun getCellularState(): StateFlow<ItemModel> = MutableStateFlow(TunnelIdle)

    override fun onBind(intent: Intent?): IBinder = ProxyBinder(this)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val address = intent?.getStringExtra(EXTRA_ADDRESS) ?: "0.0.0.0"
        val port = intent?.getIntExtra(EXTRA_PORT, 1080) ?: 1080
        goForeground("SOCKS5 on $address:$port")
        state.value = ProxyRunning(address, port)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        state.value = TrafficIdle
        super.onDestroy()
    }

    private fun goForeground(text: String) {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Proxy", NotificationManager.IMPORTANCE_LOW))
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle("Data proxy")
            .setContentText(text)
            .setOngoing(true)
            .build()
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
