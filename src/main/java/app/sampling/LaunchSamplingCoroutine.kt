/*
 * Wraps the stylus sampling loop as a pointer-input block, so each gesture in the given scope runs
 * sample against one fixed owner.
 */
package app.sampling

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * awaitEachGesture runs sample again for every new gesture, and waits until all pointers lift
 * before starting the next run.
 */
internal suspend fun launchSampling(
    owner: StylusGestureNode,
    scope: PointerInputScope,
) = scope.awaitEachGesture { sample(owner) }

/**
 * The pointer-input block of [HandwritingTextNode]: runs [launchSampling] for its owner.
 */
class LaunchSamplingCoroutine(private val owner: StylusGestureNode) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = launchSampling(owner, scope)
}
