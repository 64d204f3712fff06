package modifier.local;

import ui.modifier.ModifierLocalMap;

public final class UnsetProvider extends ModifierLocalMap {
    /**
     * This is the shared default provider. It contains no key, so get is never reached
     * through a contains check.
     */
    public static final UnsetProvider EMPTY = new UnsetProvider();

    @Override
    public final boolean contains(ModifierLocalKey key) {
        return false;
    }

    @Override
    public final Object get(ModifierLocalKey key) {
        throw new IllegalStateException("");
    }

    public UnsetProvider() {
        super(0);
    }
}
