/*
 * Supplies the primary sort keys for ConnectionTracker's published host list and for DnsClient's
 * oldest-client pruning.
 */
package socks5;

import java.util.Comparator;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;

public final class StatsComparator implements Comparator {
    public final int mode;

    public StatsComparator(int mode) {
        this.mode = mode;
    }

    /* Mode 0 orders snapshots by active connections, descending; otherwise map entries by their value, ascending. */
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // The arguments are swapped: 5 active against 2 gives compareValues(2, 5) < 0, so
                // the busier host sorts first.
                return ComparisonsKt.compareValues(((HostStatsSnapshot) obj2).activeConnections, ((HostStatsSnapshot) obj).activeConnections);
            default:
                return ComparisonsKt.compareValues((Long) ((Map.Entry) obj).getValue(), (Long) ((Map.Entry) obj2).getValue());
        }
    }
}
