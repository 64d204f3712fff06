/*
 * Gives a lazy list the content type for an index. It reads the item at that index, so an index
 * outside the list throws, and it always answers null.
 */
package app.actions;

import java.util.List;

/** Merged lambda of the app's lists; case 7 is items' content type of an index: none. */
public final class ContentTypeOfIndex implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int caseId;
    public final List<?> list;

    public ContentTypeOfIndex(int caseId, List<?> list) {
        this.caseId = caseId;
        this.list = list;
    }

    @Override
    public Object invoke(Object index) {
        list.get((Integer) index);
        return null;
    }
}
