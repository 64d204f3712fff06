package app.monitor

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.proxy.ErrorReason
import app.proxy.ProxyError
import app.proxy.ProxyStatus
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatusMonitorTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun pollOnce(monitor: StatusMonitor): ProxyStatus = runBlocking {
        val job = launch { monitor.poll() }
        yield()
        job.cancel()
        monitor.status.value
    }

    @Test
    fun noCellularNetworkIsMobileDataUnavailable() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        assertEquals(ProxyStatus.Stopped, pollOnce(StatusMonitor(app)))
        shadowOf(cm).clearAllNetworks()
        assertEquals(ProxyError(ErrorReason.MobileDataUnavailable), pollOnce(StatusMonitor(app)))
    }
}
