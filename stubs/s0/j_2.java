// Bridge: androidx.compose.ui.node.ComposeUiNode; `d` is ComposeUiNode.Companion.
package s0;

import androidx.compose.ui.node.ComposeUiNode;

public final class j_2 {
    public static final ComposeUiNode.Companion d = ComposeUiNode.Companion;

    private j_2() {
    }
}
