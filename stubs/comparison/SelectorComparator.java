// Bridge: kotlin.comparisons.ComparisonsKt.compareBy(selectors).
package comparison;

import java.util.Comparator;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SelectorComparator implements Comparator {
    private final Comparator delegate;

    public SelectorComparator(Function1[] selectors) {
        this.delegate = kotlin.comparisons.ComparisonsKt.compareBy(selectors);
    }

    @Override
    public int compare(Object first, Object second) {
        return delegate.compare(first, second);
    }
}
