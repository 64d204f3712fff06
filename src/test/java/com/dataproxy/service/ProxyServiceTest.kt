/*
 * Starts the proxy on loopback through the view model, closes its server socket from outside, and
 * expects the view model's trafficState to turn to ProxyFailed.
 */
package com.dataproxy.service

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.ProxyViewModel
import com.dataproxy.AndroidSystem
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servicebinding.ProxyFailed
import servicebinding.ProxyRunning

@RunWith(RobolectricTestRunner::class)
class ProxyServiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val loopback = InetAddress.getByName("127.0.0.1")

    private fun await(condition: () -> Boolean) {
        // Gives up after 10 s with an IllegalStateException. Each round idles the main looper and
        // sleeps 20 ms so the service's threads can make progress.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A view model saved with 127.0.0.1 and a free port, whose start runs the proxy. */
    private fun started(): ProxyViewModel {
        // A free loopback port, closed again before the proxy binds it.
        val port = ServerSocket(0, 1, loopback).use { it.localPort }
        app.getSharedPreferences("dataproxy_prefs", Context.MODE_PRIVATE).edit()
            .putString("bind_address", "127.0.0.1").putInt("port", port).apply()
        val vm = ProxyViewModel(app)
        vm.startService()
        AndroidSystem.runServices()
        AndroidSystem.offerCellular()
        // Running means the state reports the saved address and port.
        await { vm.trafficState.value == ProxyRunning("127.0.0.1", port) }
        return vm
    }

    private fun stop(vm: ProxyViewModel) {
        vm.stopService()
        AndroidSystem.runServices()
    }

    @Test
    fun fatalAcceptErrorReachesTheState() {
        val vm = started()
        // Called again, runServices returns the running services; single fails unless exactly one
        // is running.
        val service = AndroidSystem.runServices().single() as ProxyService
        // Closing the listener from outside makes its accept fail.
        service.server!!.serverSocket.close()
        await { vm.trafficState.value is ProxyFailed }
        stop(vm)
    }
}
