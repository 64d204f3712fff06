// Stands for Compose's runtime MutableVector, as the scroll capture code calls it (collect = add).
package collection;

import java.util.Arrays;
import java.util.Comparator;

public final class MutableVector extends vector.MutableVector {
    public MutableVector(Object[] content) {
        super(content);
    }

    public void collect(Object element) {
        add(element);
    }

    public void sortWith(Comparator comparator) {
        Arrays.sort(content, 0, size, comparator);
    }

    public boolean isEmpty() {
        return size == 0;
    }
}
