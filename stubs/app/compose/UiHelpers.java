// Stands for Compose's ModifierLocalMap (the int is R8's class id): the keys a node provides (accepts) and their values.
package app.compose;

import modifier.local.ModifierLocalKey;

public abstract class UiHelpers {
    public UiHelpers(int classId) {
    }

    public abstract boolean accepts(ModifierLocalKey key);

    public abstract Object loadFontConfig(ModifierLocalKey key);
}
