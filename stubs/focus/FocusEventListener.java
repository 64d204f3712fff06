// Stands for Compose's FocusEventModifierNode.
package focus;

import androidx.compose.ui.focus.FocusEventModifierNode;

public interface FocusEventListener extends FocusEventModifierNode {
}
