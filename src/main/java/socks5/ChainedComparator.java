/*
 * Orders objects by a delegate comparator and, when it reports a tie, by a second key chosen by
 * mode: host snapshots by recent activity, semantics nodes by layout drawing order, or semantics
 * nodes by id. The last mode wraps another ChainedComparator, so modes stack: a mode-2 comparator
 * around a mode-1 one sorts by the primary key, then drawing order, then id.
 */
package socks5;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsNode;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class ChainedComparator implements Comparator {
    /**
     * 0, 1 or any other value; it decides both the cast applied to delegate and which tie-breaker
     * runs.
     */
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
                // Mode 0 needs a StatsComparator delegate; on a tie the arguments are read
                // swapped, so the later lastActivity sorts first: 200 against 100 gives
                // compareValues(100, 200) < 0.
                return compare == 0 ? ComparisonsKt.compareValues(Long.valueOf(((HostStatsSnapshot) obj2).lastActivity), Long.valueOf(((HostStatsSnapshot) obj).lastActivity)) : compare;
            case 1:
                int compare2 = this.delegate.compare(obj, obj2);
                if (compare2 == 0) {
                    // Ties are broken by the nodes' layout nodes in drawing order.
                    LayoutNode first = ((SemanticsNode) obj).getLayoutNode$ui_release();
                    LayoutNode second = ((SemanticsNode) obj2).getLayoutNode$ui_release();
                    compare2 = LayoutNode.Companion.getZComparator$ui_release().compare(first, second);
                }
                return compare2;
            default:
                // Every mode other than 0 and 1 lands here, and the delegate must then be a
                // ChainedComparator.
                int compare3 = ((ChainedComparator) this.delegate).compare(obj, obj2);
                // Ties are broken by node id, ascending.
                return compare3 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((SemanticsNode) obj).getId()), Integer.valueOf(((SemanticsNode) obj2).getId())) : compare3;
        }
    }

    /**
     * The one-argument form always uses mode 1, the drawing-order tie-breaker.
     */
    public ChainedComparator(Comparator comparator) {
        this.mode = 1;
        this.delegate = comparator;
    }
}
