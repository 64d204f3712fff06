/*
 * Lays out a full-width horizontal row holding a download and an upload speed row, weighted
 * equally. It emits the row's layout node by hand. It gathers the measure policy, composition
 * locals, compound key and materialized modifier, opens the node and writes those values in a
 * fixed order. It then composes the two children and closes the node. Both arrow icons are built
 * once from path commands and cached in CachedIcons, and the captured rateUnit and onAction go to
 * both rows unchanged.
 */
package app.transfer;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.model.RateUnit;
import app.screens.ProxyScreens;
import app.theme.AppColors;
import app.widgets.CachedIcons;
import compose.Colors;
import compose.SolidColorFill;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TransferButtons implements Function2<Object, Object, Object> {

    public final long downloadBytes;

    public final RateUnit rateUnit;

    public final Function0 onAction;

    public final long uploadBytes;

    public TransferButtons(long downloadBytes, RateUnit rateUnit, Function0 onAction, long uploadBytes) {
        this.downloadBytes = downloadBytes;
        this.rateUnit = rateUnit;
        this.onAction = onAction;
        this.uploadBytes = uploadBytes;
    }

    @Override
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        // The row is left out only when the low two bits of value equal 2 (for example 6 or 10)
        // and $composer.getSkipping() returns true. Any other value, such as 3 or 7, always builds it.
        if ((((Number) value).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // fillMaxWidth is the modifier that is later materialized onto the row node, so the
            // row spans the full available width.
            Modifier fillModifier = compose.Modifiers.fillMaxWidth;
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
            // Children are laid out with SpacedArrangement(16) and centred vertically; the totals
            // row in TransferLabels uses 12 instead.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new compose.SpacedArrangement(16), Alignment.Companion.getCenterVertically(), $composer, 54);
            // The key, the locals and the modifier are all gathered before startReusableNode, and
            // the block below writes them onto the node.
            int compositeKey = $composer.getCompoundKeyHash();
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier($composer, fillModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // startReusableNode is matched by the endNode call at the end of this branch. Every
            // child composed in between becomes a child of this row.
            $composer.startReusableNode();
            // Either branch runs, and then the four Updaters.set calls below always follow in this order:
            // policy, local map, key, modifier.
            if ($composer.getInserting()) {
                // While inserting, createNode builds a new node from the factory; on recomposition
                // useNode takes over the existing node instead.
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            // Each Updaters.set call passes one value to the node through the setter obtained from
            // ComposeUiNode.Companion.
            compose.Updaters.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            compose.Updaters.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key is written when getInserting() is true or when rememberedValue() differs from compositeKey, so an
            // unchanged key is not written again.
            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), compositeKey)) {
                $composer.updateRememberedValue(Integer.valueOf(compositeKey));
                // The remembered copy is updated first, so the next pass compares against the new
                // key; apply then hands the key to setCompositeKey for the node.
                $composer.apply(Integer.valueOf(compositeKey), setCompositeKey);
            }
            compose.Updaters.set($composer, ComposeUiNode.Companion.getSetModifier(), rowModifier);
            // Build the download icon once and cache it
            ImageVector arrowDownward = CachedIcons.arrowDownward;
            if (arrowDownward == null) {
                compose.IconBuilder builder = new compose.IconBuilder("Rounded.ArrowDownward", false);
                int defaultFillType = VectorKt.getDefaultFillType();
                SolidColorFill fill = new SolidColorFill(Colors.black);
                PathBuilder path = new PathBuilder();
                path.moveTo(11.0F, 5.0F);
                path.verticalLineToRelative(11.17F);
                path.lineToRelative(-4.88F, -4.88F);
                path.curveToRelative(-0.39F, -0.39F, -1.03F, -0.39F, -1.42F, 0.0F);
                path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                path.lineToRelative(6.59F, 6.59F);
                path.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                path.lineToRelative(6.59F, -6.59F);
                path.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                path.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                path.lineTo(13.0F, 16.17F);
                path.verticalLineTo(5.0F);
                path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                path.reflectiveCurveToRelative(-1.0F, 0.45F, -1.0F, 1.0F);
                // close ends the outline; addPath attaches the node list with a solid black fill,
                // and build produces the ImageVector that is stored in the cache.
                path.close();
                compose.IconBuilder.addPath(builder, path.getNodes(), fill);
                arrowDownward = builder.build();
                CachedIcons.arrowDownward = arrowDownward;
            }
            // Both arrow colours are read from static AppColors fields, not through the composer
            // as the refresh icon's tint is.
            long downloadColor = AppColors.downloadColor;
            // Both rows get weight 1 with fill true, so they split the row's free width equally;
            // with 200 units free, each gets 100.
            Modifier downloadModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
            // The download row gets its label, the cached arrow, the download byte count and
            // colour, plus the shared rateUnit and onAction, so clicking either row runs the same
            // callback.
            ProxyScreens.speedRow("Download", arrowDownward, downloadBytes, downloadColor, rateUnit, onAction, downloadModifier, $composer, 3078);
            // Build the upload icon once and cache it
            ImageVector arrowUpward = CachedIcons.arrowUpward;
            // Same build-once rule as the download arrow, cached in a separate field.
            if (arrowUpward == null) {
                compose.IconBuilder builder = new compose.IconBuilder("Rounded.ArrowUpward", false);
                int defaultFillType = VectorKt.getDefaultFillType();
                SolidColorFill fill = new SolidColorFill(Colors.black);
                PathBuilder path = new PathBuilder();
                path.moveTo(13.0F, 19.0F);
                path.verticalLineTo(7.83F);
                path.lineToRelative(4.88F, 4.88F);
                path.curveToRelative(0.39F, 0.39F, 1.03F, 0.39F, 1.42F, 0.0F);
                path.curveToRelative(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                path.lineToRelative(-6.59F, -6.59F);
                path.curveToRelative(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                path.lineToRelative(-6.6F, 6.58F);
                path.curveToRelative(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                path.curveToRelative(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                path.lineTo(11.0F, 7.83F);
                path.verticalLineTo(19.0F);
                path.curveToRelative(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                path.reflectiveCurveToRelative(1.0F, -0.45F, 1.0F, -1.0F);
                path.close();
                compose.IconBuilder.addPath(builder, path.getNodes(), fill);
                arrowUpward = builder.build();
                CachedIcons.arrowUpward = arrowUpward;
            }
            long uploadColor = AppColors.uploadColor;
            Modifier uploadModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
            // The upload row mirrors the download row, differing only in label, icon, byte count
            // and colour.
            ProxyScreens.speedRow("Upload", arrowUpward, uploadBytes, uploadColor, rateUnit, onAction, uploadModifier, $composer, 3078);
            // endNode closes the node opened by startReusableNode. Both speed rows above are
            // composed inside it, so they become its children.
            $composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
