/*
 * Tracks whether a control has focus from its interactions. A Focus is added to list and an
 * Unfocus removes the Focus it names, while other interactions change nothing. After every
 * emission, state is set to whether any Focus remains.
 */
package app.network.jobs

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of [NetworkWaitJob]: keeps in [list] the focus
 * interactions still on, and writes to [state] whether there is any.
 */
class FocusCollector(
    val list: MutableList<Any?>,
    val kind: Int,
    val state: MutableState<Boolean>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is FocusInteraction.Focus -> list.add(value)
            is FocusInteraction.Unfocus -> list.remove(value.focus)
        }
        state.value = list.isNotEmpty()
    }
}
