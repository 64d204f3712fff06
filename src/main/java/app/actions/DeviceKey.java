/*
 * Maps a device-list item to its key, the host string of its HostStatsSnapshot. An item of any
 * other type fails the cast with a ClassCastException.
 */
package app.actions;

import socks5.HostStatsSnapshot;

/** Merged lambda of the app's lists; case 2 is the device list's item key, the device's host. */
public final class DeviceKey implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int caseId;

    public DeviceKey(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public Object invoke(Object item) {
        return ((HostStatsSnapshot) item).host;
    }
}
