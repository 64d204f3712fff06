/*
 * Replays a ProxyScreens.proxyStatusRow call with an item, its ProxyState, theme values and three
 * callbacks captured at construction. On each invoke it casts the first argument to the Composer,
 * recomputes the changed flags from the stored bits and ignores the second argument.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.network.ItemModel;
import app.screens.ProxyScreens;
import app.theme.ThemeValues;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import servicebinding.ProxyState;

public final class ItemEditorContent implements Function2<Object, Object, Object> {

    public final ItemModel item;

    public final ProxyState state;

    public final ThemeValues theme;

    public final Function0 onDelete;

    public final Function0 onEdit;

    public final Function0 onSelect;

    public final int changedBits;

    public ItemEditorContent(
        ItemModel item,
        ProxyState state,
        ThemeValues theme,
        Function0 onDelete,
        Function0 onEdit,
        Function0 onSelect,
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
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        // The lowest bit is forced on before conversion; for example, changedBits 4 becomes
        // updateChangedFlags(5).
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The three Function0 callbacks are passed in delete, edit, select order. They share one
        // type, so a swapped order would still compile.
        ProxyScreens.proxyStatusRow(item, state, theme, onDelete, onEdit, onSelect, $composer, $changed);
        return Unit.INSTANCE;
    }
}
