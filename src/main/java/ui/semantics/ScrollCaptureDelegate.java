/*
 * Picks one scrollable semantics node to offer for Android scroll capture. Candidates are
 * collected from the unmerged semantics tree into a vector, sorted ascending by value and then by
 * height, and the last one, the greatest, is chosen. That candidate is wrapped in a
 * ScrollCaptureTarget whose rect is its bounding box in root coordinates, and a
 * CandidateCaptureCallback performs the capture.
 */
package ui.semantics;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ScrollCaptureTarget;
import android.view.View;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.unit.IntOffsetKt;
import graphics.RectConversions;
import java.util.function.Consumer;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScopeKt;
import layout.CoordinatesUtils;
import layout.NodeCoordinates;
import semantics.ScrollCaptureCandidates;

public final class ScrollCaptureDelegate {
    /**
     * Snapshot state that starts at false; with structural equality, writing an equal value does
     * not count as a change.
     */
    public final MutableState scrollCaptureEnabled;

    public ScrollCaptureDelegate() {
        Boolean bool = Boolean.FALSE;
        scrollCaptureEnabled = SnapshotStateKt.mutableStateOf(bool, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final void offerScrollCaptureTarget(View view,
                                         SemanticsOwner rootNode,
                                         CoroutineContext coroutineContext,

                                         Consumer<ScrollCaptureTarget> consumer) {
        MutableVector candidates =
                new MutableVector(new ScrollCandidate[16], 0);

        // SerializableHolder appends every candidate the visit reports onto this vector.
        ScrollCaptureCandidates.visit(rootNode.getUnmergedRootSemanticsNode(), 0,
                new SerializableHolder(candidates));

        Function1[] selectors = {
                ValueSelector.valueSelector,
                ValueSelector.spanSelector};
        // Height breaks ties in value. For example, candidates with value and height (1,50),
        // (2,30) and (2,80) end with (2,80) last, so that one is chosen.
        candidates.sortWith(ComparisonsKt.compareBy(selectors));

        Object last;
        if (candidates.isEmpty()) {
            last = null;
        } else {
            int lastIndex = candidates.getSize() - 1;
            last = candidates.getContent()[lastIndex];
        }
        ScrollCandidate candidate = (ScrollCandidate) last;
        // With no candidates the consumer is never called, so no target is offered.
        if (candidate == null) return;

        var surface =
                new CandidateCaptureCallback(candidate.node,
                        candidate.bounds, CoroutineScopeKt.CoroutineScope(coroutineContext), this);

        NodeCoordinates coordinates = candidate.modifier;

        var rootCoordinates = CoordinatesUtils.findRoot(coordinates);
        // Gives the candidate's box relative to the root, and the next step rounds it to whole
        // pixels.
        var bounds2 = rootCoordinates.boundingBoxOf(coordinates, true);

        var csb = IntOffsetKt.IntOffset(
                candidate.bounds.left,
                candidate.bounds.top);

        Rect rect = new Rect(Math.round(bounds2.left), Math.round(bounds2.top),
                Math.round(bounds2.right), Math.round(bounds2.bottom));

        // IntOffset packs x into the high 32 bits and y into the low 32. For example, left 5 and
        // top 7 pack as (5 << 32) | 7, and the shift and mask give back 5 and 7.
        Point point = new Point(
                (int) (csb >> 32),
                (int) (csb & 4294967295L));

        var scrollTarget = new ScrollCaptureTarget(view, rect, point, surface);

        // Scroll bounds come from the candidate's own bounds, not the root-relative rect.
        scrollTarget.setScrollBounds(RectConversions.toAndroidRect(candidate.bounds));

        consumer.accept(scrollTarget);
    }
}
