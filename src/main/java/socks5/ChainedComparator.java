package socks5;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Mode 0 requires a StatsComparator delegate and mode 2+ a ChainedComparator delegate. Mode 1 (the
 * one-argument constructor) accepts any comparator.
 */
public final class ChainedComparator implements Comparator {
    public final int mode;
    public final Comparator delegate;

    public ChainedComparator(Comparator comparator, int mode) {
        this.mode = mode;
        this.delegate = comparator;
    }

    /* Falls back to a secondary ordering when the delegate reports a tie. */
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                int compare = ((StatsComparator) this.delegate).compare(obj, obj2);
                // Ties are broken by lastActivity with arguments swapped, so the most recently
                // active host comes first.
                return compare == 0 ? ComparisonsKt.compareValues(Long.valueOf(((HostStatsSnapshot) obj2).lastActivity), Long.valueOf(((HostStatsSnapshot) obj).lastActivity)) : compare;
            case 1:
                int compare2 = this.delegate.compare(obj, obj2);
                if (compare2 == 0) {
                    // Ties are broken by field c using s0.D.L.
                    s0.D first = ((z0.o_2) obj).c;
                    s0.D second = ((z0.o_2) obj2).c;
                    compare2 = s0.D.L.compare(first, second);
                }
                return compare2;
            default:
                int compare3 = ((ChainedComparator) this.delegate).compare(obj, obj2);
                // Ties are broken by field g, ascending.
                return compare3 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((z0.o_2) obj).g), Integer.valueOf(((z0.o_2) obj2).g)) : compare3;
        }
    }

    public ChainedComparator(Comparator comparator) {
        this.mode = 1;
        this.delegate = comparator;
    }
}
