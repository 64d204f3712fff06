/*
 * Turns an index into an item key for a lazy list by reading the item at that index and returning
 * what key gives for it. For example, index 2 yields key(list[2]), so key alone decides item
 * identity.
 */
package app.actions;

import java.util.List;

/** Merged lambda of the app's lists; case 5 is items' key of an index: the key of the item there. */
public final class KeyOfIndex implements kotlin.jvm.functions.Function1<Object, Object> {
    public final kotlin.jvm.functions.Function1<Object, Object> key;
    public final int caseId;
    public final List<?> list;

    public KeyOfIndex(kotlin.jvm.functions.Function1<Object, Object> key, int caseId, List<?> list) {
        this.key = key;
        this.caseId = caseId;
        this.list = list;
    }

    @Override
    public Object invoke(Object index) {
        return key.invoke(list.get((Integer) index));
    }
}
