/*
 * Drives MainActivity through its semantics tree: click and type find controls by their text, and
 * shows asserts that a text is there. Each test then checks the screen, the dataproxy_prefs
 * preferences, or what Robolectric recorded of started services, activities and permission
 * prompts. One test runs the proxy for real, relaying a SOCKS5 client to a local echo server.
 */
package com.dataproxy

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.dataproxy.service.ProxyService
import java.io.DataInputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screen's jobs, clicked and typed as a user would, with [AndroidSystem] as the phone. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Getters rather than stored values: recreate replaces the activity, and each read follows the
     * current one.
     */
    private val app get() = rule.activity.application
    private val prefs get() = app.getSharedPreferences("dataproxy_prefs", Context.MODE_PRIVATE)

    private fun click(label: String) {
        // The node must be clickable and carry the label as text or content description, and
        // onNode fails unless exactly one node matches. Waiting for idle lets recomposition and
        // effects settle before the next step.
        rule.onNode((hasText(label) or hasContentDescription(label)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
    }

    /**
     * The field is found by its label text and must accept text input; its whole content is
     * replaced.
     */
    private fun type(label: String, text: String) = rule.onNode(hasText(label) and hasSetTextAction()).performTextReplacement(text)

    /**
     * Fails when no node, or more than one, has exactly this text.
     */
    private fun shows(text: String) = rule.onNode(hasText(text)).assertExists()

    /**
     * With both permissions granted and battery optimisation off, Start goes straight to the
     * service, without the keep-alive steps that
     * startAsksForTheKeepAliveStepsAndThePhonePermission sees.
     */
    private fun allowEverything() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    @Test fun opensWithItsSections() {
        for (text in listOf("Stopped", "Theme: System", "Start", "Speed", "Download", "Totals", "Devices (0 active)", "Bind address",
                "Listening on 0.0.0.0:1080", "Proxy settings", "Keep-alive steps", "Why does DataProxy need these?", "Server profiles")) {
            shows(text)
        }
    }

    @Test fun startRelaysAClientAndStops() {
        allowEverything()
        // A free port: a socket is bound on port 0, its port is read, and the socket is closed so
        // the proxy can use the port.
        val port = ServerSocket(0).use { it.localPort }
        type("Port", port.toString())
        click("Save settings")
        click("Start")
        // The service is created and offered cellular before the screen can show it running.
        AndroidSystem.runServices()
        AndroidSystem.offerCellular()
        rule.waitUntil(5000) { rule.onAllNodes(hasText("Running on 0.0.0.0:$port")).fetchSemanticsNodes().isNotEmpty() }
        // An echo target on loopback: its one client gets its first four bytes sent back.
        ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { target ->
            thread { target.accept().use { it.getOutputStream().write(it.getInputStream().readNBytes(4)) } }
            Socket().use { client ->
                client.connect(InetSocketAddress("127.0.0.1", port))
                val out = client.getOutputStream()
                val input = DataInputStream(client.getInputStream())
                // SOCKS5 greeting: version 5, one method, and method 0 (no authentication); the
                // proxy answers 5, 0 to choose it.
                out.write(byteArrayOf(5, 1, 0))
                assertArrayEquals(byteArrayOf(5, 0), input.readNBytes(2))
                out.write(byteArrayOf(5, 1, 0, 1, 127, 0, 0, 1, (target.localPort shr 8).toByte(), target.localPort.toByte()))
                // The reply for an IPv4 bound address is 10 bytes long, and its second byte, 0,
                // means success.
                assertEquals(0, input.readNBytes(10)[1].toInt())
                out.write("ping".toByteArray())
                assertEquals("ping", String(input.readNBytes(4)))
                // Once bytes flow, the devices list shows the client's address and the rate shows
                // 4 B/s.
                rule.waitUntil(5000) { rule.onAllNodes(hasText("127.0.0.1")).fetchSemanticsNodes().isNotEmpty() }
                rule.waitUntil(5000) { rule.onAllNodes(hasText("4 B/s")).fetchSemanticsNodes().isNotEmpty() }
            }
        }
        // hasText matches whole texts, so the rate readouts don't count: exactly two nodes must
        // read 4 B, the four bytes relayed each way.
        rule.waitUntil(5000) { rule.onAllNodes(hasText("4 B")).fetchSemanticsNodes().size == 2 }
        click("Stop")
        AndroidSystem.runServices()
        shows("Stopped")
        // The port can be bound again once the stopped proxy has closed its listener.
        rule.waitUntil(5000) { runCatching { ServerSocket().use { it.reuseAddress = true; it.bind(InetSocketAddress(port)) } }.isSuccess }
    }

    @Test fun startAsksForTheKeepAliveStepsAndThePhonePermission() {
        // No permissions are granted here, so Start shows the keep-alive steps first.
        click("Start")
        shows("Keep DataProxy running")
        click("Turn on notifications")
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(rule.activity).lastRequestedPermission.requestedPermissions[0])
        AndroidSystem.answerPermissions(rule.activityRule.scenario)
        click("Stop battery optimisation")
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(rule.activity).nextStartedActivity.action)
        click("Allow auto-start")
        // The auto-start step opens a phone maker's page and is marked done in the preferences.
        assertEquals("com.miui.securitycenter", shadowOf(rule.activity).nextStartedActivity.component!!.packageName)
        assertTrue(prefs.getBoolean("antikill_step_AutoStart", false))
        click("Start now")
        // Start now starts the service while steps are still open.
        assertEquals(ProxyService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The service is stopped directly. With battery optimisation now off, the next Start skips
        // the steps and asks only for the phone permission.
        rule.activity.getViewModel().stopService()
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        click("Start")
        // Drains every queued service start, so the next one read is the start made after the
        // prompt is answered.
        while (shadowOf(app).nextStartedService != null) continue
        click("Continue")
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(rule.activity).lastRequestedPermission.requestedPermissions[0])
        AndroidSystem.answerPermissions(rule.activityRule.scenario)
        val start = shadowOf(app).nextStartedService
        // The service gets the default bind address and port as extras.
        assertEquals(listOf(ProxyService::class.java.name, "0.0.0.0", 1080),
            listOf(start.component!!.className, start.getStringExtra("bind_address"), start.getIntExtra("port", 0)))
    }

    @Test fun refreshListsTheInterfacesAndAPickIsSaved() {
        // A bind address saved earlier shows when the screen opens anew, with a new view model.
        prefs.edit().putString("bind_address", "192.0.2.1").commit()
        // Clearing the store makes recreate build a new view model, which must read the saved
        // address.
        rule.activity.viewModelStore.clear()
        rule.activity.recreate()
        shows("Listening on 192.0.2.1:1080")
        click("Refresh")
        click("0.0.0.0")
        assertEquals("0.0.0.0", prefs.getString("bind_address", null))
        shows("Listening on 0.0.0.0:1080")
    }

    @Test fun settingsKeepPortDigitsAndSave() {
        // Only digits are kept, up to five of them: 8a0809999 gives 80809999, which is cut to
        // 80809.
        type("Port", "8a0809999")
        shows("80809")
        // Turns authentication on, and further down start on boot, before saving.
        click("Require username and password")
        type("Username", "joe")
        type("Password", "secret")
        click("Start on boot")
        click("Save settings")
        assertEquals(80809, prefs.getInt("port", 0))
        assertEquals(listOf(true, "joe", "secret", true), listOf(prefs.getBoolean("auth_enabled", false),
            prefs.getString("auth_username", null), prefs.getString("auth_password", null), prefs.getBoolean("autostart_on_boot", false)))
    }

    @Test fun themeAndRateUnitCycleAndPersist() {
        // The theme cycles System, Light, Dark, and the saved value is the mode in lower case.
        click("Theme: System")
        click("Theme: Light")
        shows("Theme: Dark")
        assertEquals("dark", prefs.getString("theme_mode", null))
        // Clicking the download readout switches the rate unit, and both rate readouts turn to
        // Mbps.
        click("Download")
        rule.onAllNodes(hasText("0.00 Mbps")).assertCountEquals(2)
        assertEquals("mbps", prefs.getString("rate_unit", null))
    }

    @Test fun keepAliveStepsOpenTheirPagesAndMarkThemselvesDone() {
        click("Open Notifications")
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(rule.activity).lastRequestedPermission.requestedPermissions[0])
        click("Open Battery optimisation")
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(app).nextStartedActivity.action)
        // Each maker step opens that maker's page, identified by its package name.
        for ((step, maker) in listOf("Auto-start" to "com.miui.securitycenter", "Background activity" to "com.samsung.android.lool")) {
            click("Open $step")
            assertEquals(maker, shadowOf(app).nextStartedActivity.component!!.packageName)
        }
        // Where no maker's page exists, the app's settings page opens.
        shadowOf(app).checkActivities(true)
        // With activity checking on, an intent that no activity handles can't start, so the maker
        // pages fail. This settings activity takes the application-details action with a package
        // URI.
        val settings = ComponentName("com.android.settings", "AppDetails")
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        shadowOf(app.packageManager).addIntentFilterForActivity(settings, IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("package") })
        click("Open Lock in Recents")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Clicking a step's label, not its Open button, marks that step done.
        click("Background activity")
        assertTrue(prefs.getBoolean("antikill_step_BackgroundActivity", false))
        // Dismiss hides the explanation, and Why these steps? brings it back.
        click("Dismiss")
        rule.onNode(hasText("Why does DataProxy need these?")).assertDoesNotExist()
        click("Why these steps?")
        shows("Why does DataProxy need these?")
    }

    @Test fun profilesSaveDeleteAndRestoreDefaults() {
        click("Save profile")
        // Saving with no name only shows a prompt asking for one.
        shows("Give the profile a name first.")
        type("Profile name", "home")
        click("Save profile")
        shows("Profile 'home' saved.")
        // The profile is saved from the current settings as localhost:22: under profile_ followed
        // by its name.
        assertEquals("localhost:22:", prefs.getString("profile_home", null))
        // The name is typed again before the same profile is deleted.
        type("Profile name", "home")
        click("Delete profile")
        shows("Profile 'home' deleted.")
        assertTrue(!prefs.contains("profile_home"))
        // Server settings written straight to the preferences reach the screen after recreate.
        prefs.edit().putString("server_host", "tunnel.example").putInt("server_port", 2222).commit()
        rule.activity.recreate()
        shows("SSH port: 2222")
        // Restore defaults brings back SSH port 22 and the localhost base URL.
        click("Restore defaults")
        shows("Restored defaults.")
        shows("SSH port: 22")
        shows("Base URL: http://localhost")
    }

    @Test fun unavailableMobileDataOffersItsSettings() {
        // With no network left, the screen reports no mobile data and offers its settings, whose
        // button goes away once used.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        rule.waitUntil(5000) { rule.onAllNodes(hasText("No mobile data")).fetchSemanticsNodes().isNotEmpty() }
        click("Open settings")
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(rule.activity).nextStartedActivity.action)
        rule.onNode(hasText("Open settings")).assertDoesNotExist()
    }
}
