package app.onboarding;

import app.network.ItemModel;
import app.screens.ProxyScreens;
import app.theme.ThemeValues;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import servicebinding.ProxyState;

/**
 * Calls ProxyScreens.proxyStatusRow again with the captured item, state, theme and three
 * callbacks.
 */
public final class ItemEditorContent implements L1.e_2 {

    public final ItemModel item;

    public final ProxyState state;

    public final ThemeValues theme;

    public final L1.a onDelete;

    public final L1.a onEdit;

    public final L1.a onSelect;

    public final int changedBits;

    public ItemEditorContent(
        ItemModel item,
        ProxyState state,
        ThemeValues theme,
        L1.a onDelete,
        L1.a onEdit,
        L1.a onSelect,
        int changedBits
    ) {
        this.item = item;
        this.state = state;
        this.theme = theme;
        this.onDelete = onDelete;
        this.onEdit = onEdit;
        this.onSelect = onSelect;
        this.changedBits = changedBits;
    }

    @Override
    public final Object f(Object unsafeCaster, Object value) {
        Composer $composer = (Composer) unsafeCaster;
        int $changed = I.d_2.R(changedBits | 1);
        // onDelete, onEdit and onSelect share one type, so their order here must match
        // proxyStatusRow's parameters.
        ProxyScreens.proxyStatusRow(item, state, theme, onDelete, onEdit, onSelect, $composer, $changed);
        return Unit.INSTANCE;
    }
}
