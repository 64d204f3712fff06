// Stands for the merged lambda (case 2) of a toggle node's own click: onCheckedChange(!checked), read from the node when run.
package app.textinput;

import app.preference.SwitchPreference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class S_2 implements Function0<Unit> {
    private final SwitchPreference node;

    public S_2(int caseId, SwitchPreference node) {
        this.node = node;
    }

    @Override
    public Unit invoke() {
        node.onCheckedChange.invoke(!node.checked);
        return Unit.INSTANCE;
    }
}
