/*
 * Replays one of two themed ProxyScreens calls with captured ThemeValues. Kind 0 hands content to
 * themedAction as a Function0, and any other kind hands it to themedContent cast to Function2.
 * Both receive the stored changedBits with the lowest bit set, run through updateChangedFlags.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.screens.ProxyScreens;
import app.theme.ThemeValues;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemeContentRunner implements Function2<Object, Object, Object> {

    public final int kind;

    public final ThemeValues theme;

    public final Function content;

    public final int changedBits;

    /**
     * content is typed only as kotlin.Function, so the constructor accepts either shape. kind
     * comes last in the parameter list.
     */
    public ThemeContentRunner(ThemeValues theme, Function content, int changedBits, int kind) {
        this.kind = kind;
        this.theme = theme;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        // content is cast by kind. kind 0 needs a Function0, and every other kind needs a ComposableLambda. A
        // mismatch throws ClassCastException only when invoke runs.
        return switch (kind) {
            case 0 -> {
                ProxyScreens.themedAction(theme, (Function0) content, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                yield Unit.INSTANCE;
            }
            default -> {
                ProxyScreens.themedContent(theme, (Function2) content, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                yield Unit.INSTANCE;
            }
        };
    }
}
