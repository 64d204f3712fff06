/*
 * Draws the refresh icon at size 20, tinted according to the captured enabled flag. The
 * ImageVector is built from path commands the first time and stored in CachedIcons.refresh, so
 * later compositions reuse it. The tint is read from AppColors inside a replaceable group whose
 * key differs per branch.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;
import app.theme.AppColors;
import app.widgets.CachedIcons;
import compose.Modifiers;
import compose.SolidColorFill;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshIconContent implements Function2<Object, Object, Object> {

    public final boolean enabled;

    public RefreshIconContent(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        // Same rule as the rows: only low bits equal to 2 together with getSkipping() returning true leave
        // the icon out.
        if ((((Number) value).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Build the refresh icon once and cache it
            ImageVector refresh = CachedIcons.refresh;
            // Only a call that finds the cache empty builds the vector. Once the field is set,
            // every later call goes straight to choosing the tint.
            if (refresh == null) {
                compose.IconBuilder builder = new compose.IconBuilder("Rounded.Refresh", false);
                int defaultFillType = VectorKt.getDefaultFillType();
                // The path fill is fixed black; the colour that depends on enabled is the separate
                // tint argument passed to icon below.
                SolidColorFill fill = new SolidColorFill(compose.Colors.black);
                // The commands below trace the outline in sequence and close it. Changing or
                // reordering any of them alters the glyph.
                PathBuilder path = new PathBuilder();
                path.moveTo(17.65F, 6.35F);
                path.curveToRelative(-1.63F, -1.63F, -3.94F, -2.57F, -6.48F, -2.31F);
                path.curveToRelative(-3.67F, 0.37F, -6.69F, 3.35F, -7.1F, 7.02F);
                path.curveTo(3.52F, 15.91F, 7.27F, 20.0F, 12.0F, 20.0F);
                path.curveToRelative(3.19F, 0.0F, 5.93F, -1.87F, 7.21F, -4.56F);
                path.curveToRelative(0.32F, -0.67F, -0.16F, -1.44F, -0.9F, -1.44F);
                path.curveToRelative(-0.37F, 0.0F, -0.72F, 0.2F, -0.88F, 0.53F);
                path.curveToRelative(-1.13F, 2.43F, -3.84F, 3.97F, -6.8F, 3.31F);
                path.curveToRelative(-2.22F, -0.49F, -4.01F, -2.3F, -4.48F, -4.52F);
                path.curveTo(5.31F, 9.44F, 8.26F, 6.0F, 12.0F, 6.0F);
                path.curveToRelative(1.66F, 0.0F, 3.14F, 0.69F, 4.22F, 1.78F);
                path.lineToRelative(-1.51F, 1.51F);
                path.curveToRelative(-0.63F, 0.63F, -0.19F, 1.71F, 0.7F, 1.71F);
                path.horizontalLineTo(19.0F);
                path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                path.verticalLineTo(6.41F);
                path.curveToRelative(0.0F, -0.89F, -1.08F, -1.34F, -1.71F, -0.71F);
                path.lineToRelative(-0.64F, 0.65F);
                path.close();
                // addPath attaches the finished node list with the black fill, and build then
                // produces the ImageVector that is stored in the cache.
                compose.IconBuilder.addPath(builder, path.getNodes(), fill);
                refresh = builder.build();
                CachedIcons.refresh = refresh;
            }
            long tint;
            // Each branch passes its own number to startReplaceGroup, and endReplaceGroup() follows either one. Keep the
            // numbers distinct if a branch is added.
            if (enabled) {
                $composer.startReplaceGroup(793719033);
                // Both tint helpers take the composer, so the colour is read during composition
                // rather than from a static field.
                tint = AppColors.refreshActiveTint($composer);
            } else {
                $composer.startReplaceGroup(793719637);
                tint = AppColors.refreshIdleTint($composer);
            }
            $composer.endReplaceGroup();
            // The cached vector, the "Refresh" string, a size-20 modifier and the chosen tint are
            // passed together. The content is rebuilt whenever enabled changes.
            compose.Material.icon(refresh, "Refresh", Modifiers.size(Modifier.Companion, 20), tint, $composer, 432, 0);
        }
        return Unit.INSTANCE;
    }
}
