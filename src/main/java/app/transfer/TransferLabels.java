/*
 * Lays out a full-width row of transfer totals. In order it holds a "Downloaded" label, a spacer,
 * an "Uploaded" label, another spacer and a text label from a resource id, with the three labels
 * weighted equally. It opens, fills and closes the row's layout node by hand in the same order as
 * the speed row. Its children use SpacedArrangement(12) and are centred vertically.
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
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.theme.AppColors;
import app.widgets.LabelRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TransferLabels implements Function2<Object, Object, Object> {

    public final long downloadedBytes;

    public final long uploadedBytes;

    public final int textResId;

    public TransferLabels(long downloadedBytes, long uploadedBytes, int textResId) {
        this.downloadedBytes = downloadedBytes;
        this.uploadedBytes = uploadedBytes;
        this.textResId = textResId;
    }

    @Override
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        // Same rule as the speed rows: only low bits equal to 2 together with getSkipping() returning true
        // leave the row out.
        if ((((Number) value).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // baseModifier is the empty Modifier that each spacer's height is applied to.
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier fillModifier = compose.Modifiers.fillMaxWidth;
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new compose.SpacedArrangement(12), Alignment.Companion.getCenterVertically(), $composer, 54);
            int compositeKey = $composer.getCompoundKeyHash();
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier($composer, fillModifier);
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // The node opened here stays open until endNode, so every label and spacer below
            // becomes its child.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            compose.Updaters.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            compose.Updaters.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key is written only on insertion or when it differs; for example, a remembered
            // 42 and a new key 42 skip both the remember and the apply.
            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), compositeKey)) {
                $composer.updateRememberedValue(Integer.valueOf(compositeKey));
                $composer.apply(Integer.valueOf(compositeKey), setCompositeKey);
            }
            compose.Updaters.set($composer, ComposeUiNode.Companion.getSetModifier(), rowModifier);
            long downloadColor = AppColors.downloadColor;
            Modifier downloadedModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
            LabelRow.stringLabel("Downloaded", downloadedBytes, downloadColor, downloadedModifier, $composer, 390);
            // Both spacers set only a height of 48 and carry no weight, so the weighted labels
            // share the width that is left.
            float spacerSize = 48;
            LabelRow.spacer(compose.Modifiers.height(baseModifier, spacerSize), $composer, 6);
            long uploadColor = AppColors.uploadColor;
            Modifier uploadedModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
            LabelRow.stringLabel("Uploaded", uploadedBytes, uploadColor, uploadedModifier, $composer, 390);
            LabelRow.spacer(compose.Modifiers.height(baseModifier, spacerSize), $composer, 6);
            // The text label also gets weight 1 with fill true; with 300 units free after the
            // spacers, each of the three labels gets 100.
            Modifier textModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
            // textLabel takes its flags second and the modifier last, the same argument shape
            // TextLabelContent uses.
            LabelRow.textLabel(textResId, 6, $composer, textModifier);
            $composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
