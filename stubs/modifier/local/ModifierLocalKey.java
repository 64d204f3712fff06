// Stands for Compose's ModifierLocal: a key whose defaultValue factory answers where no ancestor provides it.
package modifier.local;

import kotlin.jvm.functions.Function0;

public final class ModifierLocalKey {
    public final Function0 defaultValue;

    public ModifierLocalKey(Function0 defaultValue) {
        this.defaultValue = defaultValue;
    }
}
