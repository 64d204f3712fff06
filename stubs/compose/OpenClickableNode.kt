// Bridge: Compose's ClickableNode (internal there), for a Java subclass: its constructor takes the Role boxed.
@file:Suppress("INVISIBLE_REFERENCE")

package compose

import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.semantics.Role

internal abstract class OpenClickableNode(
    interactionSource: MutableInteractionSource?,
    indicationNodeFactory: IndicationNodeFactory?,
    enabled: Boolean,
    onClickLabel: String?,
    role: Any?,
    onClick: () -> Unit,
) : ClickableNode(interactionSource, indicationNodeFactory, enabled, onClickLabel, role as Role?, onClick)
