// Stands for the key a ModifierLocalProvider provides (its element's key).
package keys;

import modifier.local.ModifierLocalKey;

public final class ModifierKeys {
    public static final ModifierLocalKey NONE = new ModifierLocalKey(() -> null);
}
