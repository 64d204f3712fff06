/*
 * Draws one of three composable bodies, chosen by the integer kind fixed at construction: a
 * semibold, primary-coloured label inside a TextButton row, a label inside an OutlinedButton row,
 * or an explainer card inside an AnimatedVisibility scope. The captured value is the label String
 * for the two button kinds and the icon button's click callback for the card. The card opens a
 * column node, nests a header row of icon, title and button inside it, closes the row, then adds
 * three paragraphs separated by spacers before closing the column. The lightbulb vector is built
 * lazily into the shared static CachedIcons.lightbulb.
 */
package app.onboarding;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import app.theme.AppColors;
import app.widgets.CachedIcons;
import app.widgets.LabelRow;
import compose.Material;
import compose.Modifiers;
import compose.Shapes;
import compose.SolidColorFill;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ContentLambda2 implements Function3<Object, Object, Object, Object> {
    /**
     * Selects the branch of invoke; it cannot change after construction.
     */
    public final int kind;
    /**
     * Read once per invoke and cast only inside the chosen branch, so its type is checked late.
     */
    public final Object value;

    /**
     * No check ties kind to the type of value. A mismatch only shows up as a ClassCastException
     * when invoke runs.
     */
    public ContentLambda2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    // 0: TextButton label, 1: OutlinedButton label, otherwise the explainer card
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        // Every branch returns this same Unit so the Object result of Function3 is always
        // non-null.
        Unit unit = Unit.INSTANCE;
        Object captured = value;
        // Kinds 0 and 1 need a String in value. Any other kind draws the explainer card and casts
        // value to Function0. So any unknown kind falls through to the card, never to an error.
        switch (kind) {
            case 0:
                {
                    // The three untyped arguments are cast here, so a caller passing the wrong
                    // types fails with ClassCastException before anything is drawn.
                    RowScope rowScope = (RowScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // Throws if the receiver scope is null, with a message naming the TextButton
                    // receiver.
                    Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                    // nothing changed and the composer may skip
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The label colour comes from the static AppColors.primary rather than
                        // from a composer-aware call like the card's colours.
                        long color = AppColors.primary;
                        FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                        // A non-String value fails the cast here, while a null String passes the
                        // cast and reaches Material.text unchecked.
                        Material.text((String) captured, null, color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 196992, 0, 131034);
                    }
                    return unit;
                }
            case 1:
                {
                    RowScope rowScope = (RowScope) scope;
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // Same receiver check as the TextButton branch, but the message names the
                    // OutlinedButton receiver.
                    Intrinsics.checkNotNullParameter(rowScope, "$this$OutlinedButton");
                    // nothing changed and the composer may skip
                    if ((changed & 0x11) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        String text;
                        // Only the OutlinedButton label passes the String through Intrinsics.checkNotNull before
                        // drawing. The TextButton branch hands it straight to Material.text.
                        Intrinsics.checkNotNull(text = (String) captured);
                        Material.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0,
                                3072, 122878);
                    }
                    return unit;
                }
            default:
                {
                    // Unlike the button labels, this branch has no skip test on the changed flags,
                    // so the whole card is emitted on every call.
                    AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) scope;
                    Composer composer = (Composer) composerArg;
                    ((Number) changedArg).intValue();
                    Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    Modifier fillMaxWidth = Modifiers.fillMaxWidth;
                    // One radius feeds both the clip and the border, so the filled background and
                    // the outline share the same rounded corners.
                    float radius = 20;
                    // Order matters: fill the width, clip to the rounded shape, paint the
                    // background inside that clip, then draw a 1-wide border on the same shape.
                    Modifier modifierA = Modifiers.border(Modifiers.background(ClipKt.clip(fillMaxWidth, Shapes.roundedCorner(radius)), AppColors.backgroundColor(composer),
                            RectangleShapeKt.getRectangleShape()), 1, AppColors.borderColor(composer), Shapes.roundedCorner(radius));
                    compose.BoxedColor[] colorTokensArr = new compose.BoxedColor[2];
                    // The gradient has two stops: primary with the 0.08 factor, then compose.Colors.transparent. The
                    // tint therefore sits at one end only.
                    long faded = compose.Colors.copy(AppColors.primary, 0.08F);
                    colorTokensArr[0] = new compose.BoxedColor(faded);
                    long transparent = compose.Colors.transparent;
                    colorTokensArr[1] = new compose.BoxedColor(transparent);
                    // The gradient is layered over the base background and the padding of 18 comes
                    // last, so the content sits 18 inside both the gradient and the border.
                    Modifier modifierA2 = Modifiers.padding(Modifiers.background(modifierA,
                            compose.Colors.horizontalGradient(CollectionsKt.listOf(colorTokensArr))), 18);
                    // The column stacks children from the top and aligns them to the start edge.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    // The key hash, locals and materialized modifier are all read from the
                    // composer before the node starts, because they describe the current position
                    // in the composition.
                    int compositeKey = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifierMaterialized = ComposedModifierKt.materializeModifier(composer, modifierA2);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // On first composition a new UI node is created from the constructor; on
                    // recomposition the existing node is reused instead.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    // Pushes the column measure policy and the resolved locals into the node.
                    compose.Updaters.set(composer, setMeasurePolicy, columnPolicy);
                    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    compose.Updaters.set(composer, setLocalMap, localMap);
                    Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The hash is cached in a remembered slot and applied only on insertion or
                    // when it differs; a stored 17 against a new 17 skips the apply.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                        composer.updateRememberedValue(Integer.valueOf(compositeKey));
                        composer.apply(Integer.valueOf(compositeKey), setCompositeKey);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    // The materialized modifier is set last, after policy, locals and key.
                    compose.Updaters.set(composer, setModifier, modifierMaterialized);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getTop();
                    // The header row lays children from the start edge and aligns them to the top.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                    int compositeKey2 = composer.getCompoundKeyHash();
                    CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                    // The row gets a bare Modifier, so its only inset is the column's padding of
                    // 18.
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
                    // This node nests inside the column because the column's endNode has not run
                    // yet.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    compose.Updaters.set(composer, setMeasurePolicy, rowPolicy);
                    compose.Updaters.set(composer, setLocalMap, localMap2);
                    // The same cache-and-compare rule as the column applies to the row's own key
                    // hash.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKey2)) {
                        composer.updateRememberedValue(Integer.valueOf(compositeKey2));
                        composer.apply(Integer.valueOf(compositeKey2), setCompositeKey);
                    }
                    compose.Updaters.set(composer, setModifier, rowModifier);
                    // icon is built once and cached
                    ImageVector imageVector = CachedIcons.lightbulb;
                    // The vector is built only while CachedIcons.lightbulb is null. Later calls reuse the stored
                    // instance, even across cards.
                    if (imageVector == null) {
                        // The vector is assembled from three filled subpaths, each appended in
                        // drawing order.
                        compose.IconBuilder imageVectorBuilder = new compose.IconBuilder("Rounded.Lightbulb", false);
                        int defaultFillType = VectorKt.getDefaultFillType();
                        long fillColor;
                        // All three subpaths use solid fills of the same colour, which is why
                        // fillColor is kept for the second and third fills.
                        SolidColorFill fill = new SolidColorFill(fillColor = compose.Colors.black);
                        ArrayList pathNodes = new ArrayList<>(32);
                        // The first subpath starts at (12, 22). The second is built with a PathBuilder
                        // around y 18 to 19, and the third starts at (12, 2).
                        pathNodes.add(new PathNode.MoveTo(12.0F, 22.0F));
                        pathNodes.add(new PathNode.RelativeCurveTo(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F));
                        pathNodes.add(new PathNode.RelativeHorizontalTo(-4.0F));
                        // Traced: a curve from (12,22) to (14,20), a horizontal move of -4 to
                        // (10,20), then a curve back to (12,22), giving a small rounded cap at the
                        // bottom.
                        pathNodes.add(new PathNode.CurveTo(10.0F, 21.1F, 10.9F, 22.0F, 12.0F, 22.0F));
                        // Close.INSTANCE is a singleton, so this one reference closes both the
                        // first and the third node lists.
                        PathNode.Close closePath = PathNode.Close.INSTANCE;
                        pathNodes.add(closePath);
                        compose.IconBuilder.addPath(imageVectorBuilder, pathNodes, fill);
                        SolidColorFill fill2 = new SolidColorFill(fillColor);
                        PathBuilder pathBuilder = new PathBuilder();
                        // Traced: (9,19) to (15,19), a curve to (16,18), a curve to (15,17), back
                        // to (9,17), a curve to (8,18), then to (9,19), giving a rounded bar 8
                        // wide and 2 tall.
                        pathBuilder.moveTo(9.0F, 19.0F);
                        pathBuilder.horizontalLineToRelative(6.0F);
                        pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                        pathBuilder.verticalLineToRelative(0.0F);
                        pathBuilder.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                        pathBuilder.horizontalLineTo(9.0F);
                        pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        pathBuilder.verticalLineToRelative(0.0F);
                        pathBuilder.curveTo(8.0F, 18.55F, 8.45F, 19.0F, 9.0F, 19.0F);
                        pathBuilder.close();
                        // getNodes hands the PathBuilder's accumulated nodes to the icon as the
                        // second subpath.
                        compose.IconBuilder.addPath(imageVectorBuilder, pathBuilder.getNodes(), fill2);
                        SolidColorFill fill3 = new SolidColorFill(fillColor);
                        ArrayList pathNodes2 = new ArrayList<>(32);
                        // Traced: a curve from (12,2) to (4.5,9.5), a relative curve ending at
                        // (8.27,16), a move of 7.46 to (15.73,16), then up to (19.5,9.5) and back
                        // to (12,2). The outline is symmetric about x 12.
                        pathNodes2.add(new PathNode.MoveTo(12.0F, 2.0F));
                        pathNodes2.add(new PathNode.CurveTo(7.86F, 2.0F, 4.5F, 5.36F, 4.5F, 9.5F));
                        pathNodes2.add(new PathNode.RelativeCurveTo(0.0F, 3.82F, 2.66F, 5.86F, 3.77F, 6.5F));
                        pathNodes2.add(new PathNode.RelativeHorizontalTo(7.46F));
                        pathNodes2.add(new PathNode.RelativeCurveTo(1.11F, -0.64F, 3.77F, -2.68F, 3.77F, -6.5F));
                        pathNodes2.add(new PathNode.CurveTo(19.5F, 5.36F, 16.14F, 2.0F, 12.0F, 2.0F));
                        pathNodes2.add(closePath);
                        compose.IconBuilder.addPath(imageVectorBuilder, pathNodes2, fill3);
                        // The cache is filled before drawing, so the icon passed below is never
                        // null.
                        imageVector = imageVectorBuilder.build();
                        CachedIcons.lightbulb = imageVector;
                    }
                    // The header row runs icon, a 12-wide spacer, the title, then the icon button.
                    LabelRow.cardIcon(imageVector, composer, 0);
                    SpacerKt.Spacer(Modifiers.width(modifierCompanion, 12), composer, 0);
                    ProvidableCompositionLocal localTypography = TypographyKt.getLocalTypography();
                    // Typography is read from the composition local; the title uses titleMedium
                    // and each paragraph uses bodyMedium.
                    TextStyle textStyle = ((Typography) composer.consume(localTypography)).getTitleMedium();
                    FontWeight fontWeight = FontWeight.Companion.getSemiBold();
                    long titleColor = AppColors.titleColor(composer);
                    // A weight of 1 with fill true lets the title take all the row width left
                    // between the spacer and the 32-sized button.
                    Material.text("Why does DataProxy need these?",
                            Modifiers.padding(RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true), 0.0F, 6, 0.0F, 0.0F), titleColor, 0L, null,
                            fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196614, 0, 65496);
                    Modifier buttonModifier = Modifiers.size(modifierCompanion, 32);
                    Function2 buttonContent = OnboardingComposables.buttonContent;
                    // The captured value is cast to Function0 and becomes the button's click
                    // handler, so the card kind must be built with a callback, not a String.
                    IconButtonKt.IconButton((Function0) captured, buttonModifier, false, null, null, buttonContent, composer, 196656, 28);
                    // Closes the header row, so the spacers and paragraphs that follow go straight
                    // into the column.
                    composer.endNode();
                    // A gap of 10 separates the header from the first paragraph; the paragraphs
                    // themselves are 8 apart.
                    SpacerKt.Spacer(Modifiers.height(modifierCompanion, 10), composer, 0);
                    TextStyle textStyle2 = ((Typography) composer.consume(localTypography)).getBodyMedium();
                    Material.text("The proxy runs entirely on your phone. To keep serving clients it has to stay awake in the background and hold the cellular connection, even with the screen off.",
                            null, AppColors.bodyColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 6,
                            0, 65530);
                    float spacing = 8;
                    SpacerKt.Spacer(Modifiers.height(modifierCompanion, spacing), composer, 0);
                    TextStyle textStyle3 = ((Typography) composer.consume(localTypography)).getBodyMedium();
                    Material.text("Android, especially Samsung, Xiaomi, Huawei, and OnePlus, kills background apps to save battery. Each step below tells your phone \"don't kill DataProxy\" through a different channel: notifications, battery Doze, auto-launch, background activity, and the Recents lock.",
                            null, AppColors.bodyColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, composer, 6,
                            0, 65530);
                    SpacerKt.Spacer(Modifiers.height(modifierCompanion, spacing), composer, 0);
                    TextStyle textStyle4 = ((Typography) composer.consume(localTypography)).getBodyMedium();
                    Material.text("These are one-time settings that only affect DataProxy. Every other app keeps its normal battery management.",
                            null, AppColors.bodyColor(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle4, composer, 6,
                            0, 65530);
                    // Closes the column node that was opened first, matching the row's earlier
                    // close so the node nesting balances.
                    composer.endNode();
                    return unit;
                }
        }
    }
}
