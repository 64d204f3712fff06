package com.dataproxy.tunnel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("dataproxy_prefs", Context.MODE_PRIVATE)

    private fun profiles() = prefs.all.filterKeys { it.startsWith("profile_") }

    @Test
    fun profilesSaveAndDelete() {
        val config = Config(context)
        config.sauverProfil("work")
        config.sauverProfil("home")
        assertEquals(mapOf("profile_work" to "localhost:22:", "profile_home" to "localhost:22:"), profiles())
        config.supprimerProfil("work")
        assertEquals(setOf("profile_home"), profiles().keys)
    }

    @Test
    fun resetRestoresDefaults() {
        prefs.edit().putString("server_host", "tunnel.example").putInt("server_port", 2222).putString("server_user", "me").apply()
        val config = Config(context)
        assertEquals("tunnel.example:2222:me http://tunnel.example", "${config.hote()}:${config.portSsh()}:${config.utilisateurSsh()} ${config.baseUrl()}")
        config.resetServeur()
        assertEquals("localhost:22: http://localhost", "${config.hote()}:${config.portSsh()}:${config.utilisateurSsh()} ${config.baseUrl()}")
    }
}
