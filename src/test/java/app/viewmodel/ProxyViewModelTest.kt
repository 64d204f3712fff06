package app.viewmodel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.model.RateUnit
import app.theme.ThemeValues
import java.net.Inet4Address
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProxyViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun savedSettingsReadBackInANewViewModel() {
        val vm = ProxyViewModel(app)
        vm.setPort(1090)
        vm.setAuthEnabled(true)
        vm.setAuthUsername("user")
        vm.setAuthPassword("secret")
        vm.setAutostart(true)
        // What the screen's theme and rate unit actions store.
        vm.prefs.edit().putString("theme_mode", ThemeValues.Dark.value).putString("rate_unit", RateUnit.Mbps.key).apply()

        val again = ProxyViewModel(app)
        assertEquals(
            listOf(1090, true, "user", "secret", true, ThemeValues.Dark, RateUnit.Mbps),
            listOf(
                again.portFlow.value, again.authEnabledFlow.value, again.authUsernameFlow.value,
                again.authPasswordFlow.value, again.autostartFlow.value, again.themeModeFlow.value, again.rateUnitFlow.value,
            ),
        )
    }

    @Test
    fun refreshListsTheWildcardFirstThenIpv4Addresses() {
        val vm = ProxyViewModel(app)
        vm.refreshInterfaces()
        val entries = vm.hostsFlow.value
        assertEquals("0.0.0.0", entries.first().bindAddress)
        for (entry in entries.drop(1)) {
            val address = InetAddress.getByName(entry.bindAddress)
            assertTrue(entry.bindAddress, address is Inet4Address && !address.isLoopbackAddress)
        }
    }
}
