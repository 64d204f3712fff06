/*
 * Picks one of two parameterless screens by the captured kind. Kind 0 composes
 * RootScreen.rootContent, and any other value composes ProxyScreens.proxyScreen. Both receive
 * changedBits with the lowest bit set, run through updateChangedFlags.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.root.RootScreen;
import app.screens.ProxyScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimpleContentRunner implements Function2<Object, Object, Object> {

    public final int kind;

    public final int changedBits;

    /**
     * The constructor takes changedBits first and kind second, the reverse of the field order.
     */
    public SimpleContentRunner(int changedBits, int kind) {
        this.kind = kind;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        return switch (kind) {
            case 0 -> {
                RootScreen.rootContent(RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), $composer);
                yield Unit.INSTANCE;
            }
            default -> {
                ProxyScreens.proxyScreen(RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), $composer);
                yield Unit.INSTANCE;
            }
        };
    }
}
