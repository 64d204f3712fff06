/*
 * A MutableInteractionSource backed by one shared flow: emit and tryEmit write into it and
 * interactions reads it. It has no replay, so interactions sent before a collector starts are
 * lost. With 16 extra slots and DROP_OLDEST, tryEmit never fails, and a slow collector loses the
 * oldest interactions rather than blocking the control.
 */
package app.network.jobs

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * An interaction source for a control (a text field's `interactionSource`): the control emits its
 * interactions into [flow]; [NetworkWaitJob] collects them into whether the control has focus.
 */
class PreferenceKey : MutableInteractionSource {
    val flow = MutableSharedFlow<Interaction>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override val interactions get() = flow

    override suspend fun emit(interaction: Interaction) = flow.emit(interaction)

    override fun tryEmit(interaction: Interaction) = flow.tryEmit(interaction)
}
