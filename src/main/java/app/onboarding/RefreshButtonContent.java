package app.onboarding;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.viewmodel.ProxyViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RefreshButtonContent implements Function2<Object, Object, Object> {

    public final ProxyViewModel settings;

    public final boolean enabled;

    public RefreshButtonContent(ProxyViewModel settings, boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        if ((((Number) value).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // startReplaceGroup and the later endReplaceGroup() bracket the block that builds or reuses the click action.
            $composer.startReplaceGroup(642309166);
            ProxyViewModel settings = this.settings;
            boolean changed = $composer.changed(settings);
            Object remembered = $composer.rememberedValue();
            // A new RateUnitAction is built only when changed(settings) reports a change or rememberedValue() returns
            // Composer.Companion.getEmpty(). Otherwise the stored one is reused.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                // Kind 1 makes the click call settings.refreshInterfaces().
                remembered = new RateUnitAction(settings, 1);
                $composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            $composer.endReplaceGroup();
            boolean enabled = this.enabled;
            // The same enabled flag goes to IconButton and to RefreshIconContent, so the icon tint
            // follows it.
            IconButtonKt.IconButton(onClick, null, enabled, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1752591103, true, new RefreshIconContent(enabled), $composer, 54), $composer, 196608, 26);
        }
        return Unit.INSTANCE;
    }
}
