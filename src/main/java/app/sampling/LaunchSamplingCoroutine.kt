package app.sampling

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * awaitEachGesture reruns sample after every pointer lifts.
 */
internal suspend fun launchSampling(
    owner: StylusGestureNode,
    scope: PointerInputScope,
) = scope.awaitEachGesture { sample(owner) }
