/*
 * Replays a ProxyScreens.proxyContent call with a view model, a server host string, theme values
 * and eight callbacks captured at construction. On each invoke it derives two flag words and
 * passes both after the composer. The first comes from changedBits with the lowest bit set, and
 * the second comes from flags as given.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.screens.ProxyScreens;
import app.theme.ThemeValues;
import app.viewmodel.ProxyViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ServerSettingsContent implements Function2<Object, Object, Object> {

    public final ProxyViewModel settings;

    public final Function0 onRefresh;

    public final Function0 onReset;

    public final Function0 onStart;

    public final Function0 onStop;

    public final Function0 onTest;

    public final String serverHost;

    public final Function0 onClear;

    public final ThemeValues state;

    public final Function0 onDismiss;

    public final Function0 onCopy;

    public final int changedBits;

    /**
     * Passed to proxyContent as the last argument, after the converted changedBits.
     */
    public final int flags;

    /**
     * Stores all thirteen values as given; nothing is checked here, so a null callback surfaces
     * only when proxyContent uses it.
     */
    public ServerSettingsContent(
        ProxyViewModel settings,
        Function0 onRefresh,
        Function0 onReset,
        Function0 onStart,
        Function0 onStop,
        Function0 onTest,
        String serverHost,
        Function0 onClear,
        ThemeValues state,
        Function0 onDismiss,
        Function0 onCopy,
        int changedBits,
        int flags
    ) {
        this.settings = settings;
        this.onRefresh = onRefresh;
        this.onReset = onReset;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onTest = onTest;
        this.serverHost = serverHost;
        this.onClear = onClear;
        this.state = state;
        this.onDismiss = onDismiss;
        this.onCopy = onCopy;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // flags goes to updateChangedFlags unchanged, without the lowest bit forced on. For example, changedBits 8
        // gives updateChangedFlags(9), but flags 8 gives updateChangedFlags(8).
        int $default = RecomposeScopeImplKt.updateChangedFlags(flags);
        // The argument order must match proxyContent's parameter list, since several neighbours
        // share the Function0 type and a swap would still compile.
        ProxyScreens.proxyContent(settings, onRefresh, onReset, onStart, onStop, onTest, serverHost, onClear, state, onDismiss, onCopy, $composer, $changed, $default);
        return Unit.INSTANCE;
    }
}
