package com.dataproxy.service

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.service.TrafficIdle
import app.viewmodel.ProxyViewModel
import com.dataproxy.AndroidSystem
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A view model saved with 127.0.0.1 and a free port, whose start runs the proxy. */
    private fun started(): ProxyViewModel {
        val port = ServerSocket(0, 1, loopback).use { it.localPort }
        app.getSharedPreferences("dataproxy_prefs", Context.MODE_PRIVATE).edit()
            .putString("bind_address", "127.0.0.1").putInt("port", port).apply()
        val vm = ProxyViewModel(app)
        vm.startService()
        AndroidSystem.runServices()
        AndroidSystem.offerCellular()
        await { vm.trafficState.value == ProxyRunning("127.0.0.1", port) }
        return vm
    }

    private fun stop(vm: ProxyViewModel) {
        vm.stopService()
        AndroidSystem.runServices()
    }

    @Test
    fun startRelaysAClientShownOnTheViewModelAndStopFreesThePort() {
        val vm = started()
        ServerSocket(0, 1, loopback).use { target ->
            thread { target.accept().use { it.getOutputStream().write(it.getInputStream().readNBytes(4)) } }
            Socket(loopback, vm.portState.value).use { client ->
                val input = client.getInputStream()
                val output = client.getOutputStream()
                output.write(byteArrayOf(5, 1, 0))
                assertArrayEquals(byteArrayOf(5, 0), input.readNBytes(2))
                val port = target.localPort
                output.write(byteArrayOf(5, 1, 0, 1, 127, 0, 0, 1, (port shr 8).toByte(), port.toByte()))
                assertEquals(0, input.readNBytes(10)[1].toInt())
                output.write("ping".toByteArray())
                assertEquals("ping", String(input.readNBytes(4)))
            }
        }
        var rate = false
        await {
            rate = rate || vm.speedState.value.downloadBytesPerSecond == 4L
            val totals = vm.statsState.value
            rate && vm.connectionsState.value.size == 1 && totals.rxBytes == 4L && totals.txBytes == 4L
        }
        stop(vm)
        assertEquals(TrafficIdle, vm.trafficState.value)
        // Free once the accepting thread lets its listener go: a new one binds (TIME_WAIT aside, as the server's own bind).
        await { runCatching { ServerSocket().use { it.reuseAddress = true; it.bind(InetSocketAddress(loopback, vm.portState.value)) } }.isSuccess }
    }

    @Test
    fun fatalAcceptErrorReachesTheState() {
        val vm = started()
        val service = AndroidSystem.runServices().single() as ProxyService
        service.server!!.serverSocket.close()
        await { vm.trafficState.value is ProxyFailed }
        stop(vm)
    }
}
