/*
 * Checks that SwitchPreference reports its checked flag as toggleable-state semantics: On when
 * built checked, and Off once checked is set to false.
 */
package app.preference

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties.ToggleableState
import androidx.compose.ui.state.ToggleableState.*
import org.junit.*
import org.junit.Assert.*

class SwitchPreferenceTest {
    @Test
    fun reportsOnAndOff() {
        val node = SwitchPreference(true, MutableInteractionSource(), true, Role.Switch, { null })
        // Each call applies the node's semantics to a new configuration, so every read shows what
        // the node sets at that moment.
        fun state() = SemanticsConfiguration().also { (node as SemanticsModifierNode).run { it.applySemantics() } }[ToggleableState]
        assertEquals(On, state())
        node.checked = false
        assertEquals(Off, state())
    }
}
