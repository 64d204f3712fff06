package com.dataproxy.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Starts the proxy after the phone boots, on the saved address and port, when "autostart_on_boot" is set. */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        val prefs = context.getSharedPreferences("dataproxy_prefs", Context.MODE_PRIVATE)
        if (!prefs.getBoolean("autostart_on_boot", false)) return
        val address = prefs.getString("bind_address", "0.0.0.0") ?: "0.0.0.0"
        context.startForegroundService(ProxyService.createIntent(context, address, prefs.getInt("port", 1080)))
    }
}
