package app.onboarding;

import F.p0;

import androidx.compose.runtime.Composer;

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
    public final Object invoke(Object unsafeCaster, Object value) {
        Composer $composer = (Composer) unsafeCaster;
        if ((((Number) value).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Q and the later p(false) bracket the block that builds or reuses the click action.
            $composer.startReplaceGroup(642309166);
            ProxyViewModel settings = this.settings;
            boolean changed = $composer.changed(settings);
            Object remembered = $composer.rememberedValue();
            // A new RateUnitAction is built only when h(settings) reports a change or G() returns
            // I.l_2.a. Otherwise the stored one is reused.
            if (changed || remembered == I.l_2.a) {
                // Kind 1 makes the click call settings.refreshInterfaces().
                remembered = new RateUnitAction(settings, 1);
                $composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            $composer.endReplaceGroup();
            boolean enabled = this.enabled;
            // The same enabled flag goes to p0.c and to RefreshIconContent, so the icon tint
            // follows it.
            p0.c(onClick, null, enabled, null, null, Q.f_2.b(-1752591103, new RefreshIconContent(enabled), $composer), $composer, 196608, 26);
        }
        return Unit.INSTANCE;
    }
}
