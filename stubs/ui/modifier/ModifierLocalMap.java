// Stands for Compose's ModifierLocalMap (the int is R8's class id): the keys a node provides (contains) and their values (get).
package ui.modifier;

import modifier.local.ModifierLocalKey;

public abstract class ModifierLocalMap {
    public ModifierLocalMap(int classId) {
    }

    public abstract boolean contains(ModifierLocalKey key);

    public abstract Object get(ModifierLocalKey key);
}
