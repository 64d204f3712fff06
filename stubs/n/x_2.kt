// Stands for Compose's ClickableNode (internal there); E0 is its applyAdditionalSemantics; role is a boxed Role.
@file:Suppress("INVISIBLE_REFERENCE")

package n

import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal abstract class x_2(
    interactionSource: MutableInteractionSource?,
    indicationNodeFactory: IndicationNodeFactory?,
    enabled: Boolean,
    onClickLabel: String?,
    role: Any?,
    onClick: () -> Unit,
) : ClickableNode(interactionSource, indicationNodeFactory, enabled, onClickLabel, role as Role?, onClick) {
    override fun SemanticsPropertyReceiver.applyAdditionalSemantics() = E0(this)

    open fun E0(receiver: SemanticsPropertyReceiver) {}
}
