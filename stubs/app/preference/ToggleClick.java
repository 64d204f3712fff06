// Stands for Compose's merged lambda (case 2) that a toggle node hands its clickable node: onCheckedChange(!checked), with the values it was built with.
package app.preference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleClick implements Function0<Unit> {
    private final Function1 onCheckedChange;
    private final boolean checked;

    public ToggleClick(int caseId, Function1 onCheckedChange, boolean checked) {
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
    }

    @Override
    public Unit invoke() {
        onCheckedChange.invoke(!checked);
        return Unit.INSTANCE;
    }
}
