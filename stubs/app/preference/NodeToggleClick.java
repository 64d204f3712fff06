// Stands for Compose's merged lambda (case 2) of a toggle node's own click: onCheckedChange(!checked), read from the node when run.
package app.preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NodeToggleClick implements Function0<Unit> {
    private final SwitchPreference node;

    public NodeToggleClick(int caseId, SwitchPreference node) {
        this.node = node;
    }

    @Override
    public Unit invoke() {
        node.onCheckedChange.invoke(!node.checked);
        return Unit.INSTANCE;
    }
}
