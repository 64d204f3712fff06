/*
 * Drives CellularMonitor through Robolectric's telephony shadow on virtual test time, checking
 * which ItemModel it publishes for each mix of data switch, network type and operator names. It
 * also checks that a NetworkWaitJob mirrors focus interactions emitted on a PreferenceKey into a
 * state value.
 */
package app.network

import android.telephony.TelephonyManager
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.runtime.mutableStateOf
import app.monitor.CellularMonitor
import app.network.jobs.NetworkWaitJob
import app.network.jobs.PreferenceKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    @Test
    fun monitorPublishesTheCellularStateEveryTwoSeconds() = runTest {
        val monitor = CellularMonitor(RuntimeEnvironment.getApplication())
        val telephony = shadowOf(monitor.telephony)
        val job = monitor.start(this)
        // Sets the shadow's values, moves virtual time on by one two-second period and runs
        // whatever is due, so the monitor has taken a fresh reading before state is read.
        fun next(enabled: Boolean, type: Int, sim: String, net: String): ItemModel {
            telephony.setDataEnabled(enabled)
            telephony.setDataNetworkType(type)
            telephony.setSimOperatorName(sim)
            telephony.setNetworkOperatorName(net)
            advanceTimeBy(2000)
            runCurrent()
            return monitor.state.value
        }
        // With data switched off, the result is MobileDataOff whatever the network type.
        assertEquals(MobileDataOff, next(false, TelephonyManager.NETWORK_TYPE_LTE, "Op", ""))
        // The SIM operator name is trimmed and preferred over the network operator's name.
        assertEquals(MobileGeneration("4G", "Op"), next(true, TelephonyManager.NETWORK_TYPE_LTE, " Op ", "Net"))
        // An empty SIM name falls back to the network operator's name.
        assertEquals(MobileGeneration("5G", "Net"), next(true, TelephonyManager.NETWORK_TYPE_NR, "", "Net"))
        // An unknown network type keeps only the operator name; with no name either, data is
        // reported as unavailable.
        assertEquals(MobileOperator("Net"), next(true, TelephonyManager.NETWORK_TYPE_UNKNOWN, "", "Net"))
        assertEquals(MobileDataUnavailable, next(true, TelephonyManager.NETWORK_TYPE_UNKNOWN, "", ""))
        job.cancel()
    }

    @Test
    fun waitJobTracksWhetherTheControlHasFocus() = runTest {
        val key = PreferenceKey()
        val focused = mutableStateOf(false)
        @Suppress("UNCHECKED_CAST")
        val job = launch(block = NetworkWaitJob(key, focused, null) as suspend CoroutineScope.() -> Unit)
        runCurrent()
        val focus = FocusInteraction.Focus()
        // A Focus sets the value to true, and the Unfocus of that same Focus sets it back to
        // false.
        for ((interaction, expected) in listOf(focus to true, FocusInteraction.Unfocus(focus) to false)) {
            key.emit(interaction)
            runCurrent()
            assertEquals(expected, focused.value)
        }
        job.cancel()
        shadowOf(android.os.Looper.getMainLooper()).idle() // runs the snapshot apply that the state writes posted
    }
}
