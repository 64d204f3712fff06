package app.onboarding;

import app.screens.ProxyScreens;
import app.theme.ThemeValues;
import app.viewmodel.ProxyViewModel;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

/**
 * Calls ProxyScreens.proxyContent again with eleven captured arguments, in constructor order.
 */
public final class ServerSettingsContent implements L1.e_2 {

    public final ProxyViewModel settings;

    public final L1.a onRefresh;

    public final L1.a onReset;

    public final L1.a onStart;

    public final L1.a onStop;

    public final L1.a onTest;

    public final String serverHost;

    public final L1.a onClear;

    public final ThemeValues state;

    public final L1.a onDismiss;

    public final L1.a onCopy;

    public final int changedBits;

    public final int flags;

    public ServerSettingsContent(
        ProxyViewModel settings,
        L1.a onRefresh,
        L1.a onReset,
        L1.a onStart,
        L1.a onStop,
        L1.a onTest,
        String serverHost,
        L1.a onClear,
        ThemeValues state,
        L1.a onDismiss,
        L1.a onCopy,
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
    public final Object f(Object unsafeCaster, Object value) {
        Composer $composer = (Composer) unsafeCaster;
        int $changed = I.d_2.R(changedBits | 1);
        // flags goes to R unchanged, without the lowest bit forced on. For example, changedBits 8
        // gives R(9), but flags 8 gives R(8).
        int $default = I.d_2.R(flags);
        // The argument order must match proxyContent's parameter list, since several neighbours
        // share the L1.a type and a swap would still compile.
        ProxyScreens.proxyContent(settings, onRefresh, onReset, onStart, onStop, onTest, serverHost, onClear, state, onDismiss, onCopy, $composer, $changed, $default);
        return Unit.INSTANCE;
    }
}
