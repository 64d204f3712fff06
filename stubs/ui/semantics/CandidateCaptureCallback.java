// Stands for Compose's ComposeScrollCaptureCallback; its session start and end are kept in the delegate's scrollCaptureEnabled.
package ui.semantics;

import android.graphics.Rect;
import android.os.CancellationSignal;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureSession;
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.unit.IntRect;
import geometry.Bounds;
import java.util.function.Consumer;
import kotlinx.coroutines.CoroutineScope;

public final class CandidateCaptureCallback implements ScrollCaptureCallback {
    private final ComposeScrollCaptureCallback callback;

    public CandidateCaptureCallback(SemanticsNode node, Bounds bounds, CoroutineScope scope, ScrollCaptureDelegate delegate) {
        callback = new ComposeScrollCaptureCallback(node, new IntRect(bounds.left, bounds.top, bounds.right, bounds.bottom), scope,
                new ComposeScrollCaptureCallback.ScrollCaptureSessionListener() {
                    @Override
                    public void onSessionStarted() {
                        delegate.scrollCaptureEnabled.setValue(true);
                    }

                    @Override
                    public void onSessionEnded() {
                        delegate.scrollCaptureEnabled.setValue(false);
                    }
                });
    }

    @Override
    public void onScrollCaptureSearch(CancellationSignal signal, Consumer<Rect> onReady) {
        callback.onScrollCaptureSearch(signal, onReady);
    }

    @Override
    public void onScrollCaptureStart(ScrollCaptureSession session, CancellationSignal signal, Runnable onReady) {
        callback.onScrollCaptureStart(session, signal, onReady);
    }

    @Override
    public void onScrollCaptureImageRequest(ScrollCaptureSession session, CancellationSignal signal, Rect captureArea, Consumer<Rect> onComplete) {
        callback.onScrollCaptureImageRequest(session, signal, captureArea, onComplete);
    }

    @Override
    public void onScrollCaptureEnd(Runnable onReady) {
        callback.onScrollCaptureEnd(onReady);
    }
}
