/*
 * Draws one row of the device list. It is given the lazy item scope, the index, the composer and
 * the changed flags, looks the device up in list by that index, and hands it to
 * ProxyScreens.deviceRow with changed flags of 0.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import app.screens.ProxyScreens;
import java.util.List;

/** Merged lambda of the app's lists; case 1 is the device list's item content: the row of list[index]. */
public final class DeviceRowContent implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final int caseId;
    public final List<?> list;

    public DeviceRowContent(int caseId, List<?> list) {
        this.caseId = caseId;
        this.list = list;
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        ProxyScreens.deviceRow(list.get((Integer) index), (Composer) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
