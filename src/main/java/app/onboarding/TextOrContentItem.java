/*
 * Stands for two different LabelRow rows, chosen by which constructor built it. The Function1
 * constructor sets kind 0 and leads to contentItem, and the String constructor sets kind 1 and
 * leads to textItem. The content field holds either the callback or the label text, and the two
 * int fields swap roles between kinds, so invoke casts and routes them by kind.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.widgets.LabelRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextOrContentItem implements Function2<Object, Object, Object> {

    public final int kind;

    // Label resource for kind 0, changed flags for kind 1
    public final int labelRes;

    public final boolean enabled;

    public final Object content;

    // Changed flags for kind 0, default mask for kind 1
    public final int changedBits;

    /**
     * kind 0: content holds the Function1 callback, and labelRes is a label resource.
     */
    public TextOrContentItem(int labelRes, boolean enabled, Function1 content, int changedBits) {
        this.kind = 0;
        this.labelRes = labelRes;
        this.enabled = enabled;
        this.content = content;
        this.changedBits = changedBits;
    }

    /**
     * Kind 1 stores the label string in content. For example, labelRes 2 and changedBits 4 reach
     * textItem as updateChangedFlags(3) and an unchanged 4.
     */
    public TextOrContentItem(String label, boolean enabled, int labelRes, int changedBits) {
        this.kind = 1;
        this.content = label;
        this.enabled = enabled;
        this.labelRes = labelRes;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object value) {
        Composer $composer = (Composer) composerArg;
        return switch (kind) {
            // kind is set only by the two constructors, so it is always 0 or 1 and the default
            // branch is always the String case.
            case 0 -> {
                LabelRow.contentItem(
                    labelRes,
                    enabled,
                    ((Function1) content),
                    $composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits | 1)
                );
                yield Unit.INSTANCE;
            }
            default -> {
                LabelRow.textItem(
                    ((String) content),
                    enabled,
                    $composer,
                    RecomposeScopeImplKt.updateChangedFlags(labelRes | 1),
                    changedBits
                );
                yield Unit.INSTANCE;
            }
        };
    }
}
