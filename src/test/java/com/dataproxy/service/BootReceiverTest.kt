/*
 * Sends the boot broadcast twice. With a bind address and port saved but autostart_on_boot unset,
 * no service starts; once the flag is set, ProxyService starts with the saved address and port as
 * extras.
 */
package com.dataproxy.service

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The system's broadcast, delivered to the receivers the manifest declares. */
    private fun boot() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Idling delivers the broadcast to the receivers before the test looks for a started
        // service.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bootStartsTheServiceOnlyWhenSet() {
        val prefs = app.getSharedPreferences("dataproxy_prefs", Context.MODE_PRIVATE)
        prefs.edit().putString("bind_address", "127.0.0.1").putInt("port", 1090).apply()
        boot()
        // nextStartedService is null when nothing was started.
        assertNull(shadowOf(app).nextStartedService)

        // Only the flag is added; the earlier address and port stay as they were.
        prefs.edit().putBoolean("autostart_on_boot", true).apply()
        boot()
        val started = shadowOf(app).nextStartedService
        assertEquals(ProxyService::class.java.name, started.component?.className)
        assertEquals("127.0.0.1", started.getStringExtra("bind_address"))
        assertEquals(1090, started.getIntExtra("port", 0))
    }
}
