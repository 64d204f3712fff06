package modifier.local;

import app.compose.UiHelpers;

public final class UnsetProvider extends UiHelpers {
    /**
     * This is the shared default provider. It accepts no key, so loadFontConfig is never reached
     * through an accepts check.
     */
    public static final UnsetProvider EMPTY = new UnsetProvider();

    @Override
    public final boolean accepts(ModifierLocalKey key) {
        return false;
    }

    @Override
    public final Object loadFontConfig(ModifierLocalKey key) {
        throw new IllegalStateException("");
    }

    public UnsetProvider() {
        super(0);
    }
}
