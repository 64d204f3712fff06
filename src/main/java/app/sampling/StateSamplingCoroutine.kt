package app.sampling

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType

/**
 * Waits for a stylus or eraser press; if it moves beyond the slop before the timeout
 * and the owner accepts it, the rest of that pointer's gesture is consumed.
 */
internal suspend fun AwaitPointerEventScope.sample(owner: StylusGestureNode) {
    // The Initial pass sees the down before descendants; only an unconsumed down counts.
    val initialLayoutCoordinates = awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Initial)

    // Only stylus and eraser presses are handled.
    if (initialLayoutCoordinates.type != PointerType.Stylus &&
        initialLayoutCoordinates.type != PointerType.Eraser
    ) return

    val initialTopLeft = initialLayoutCoordinates.position
    val initButtonIntersectsWithScreen = initialTopLeft.x >= 0f &&
        initialTopLeft.x < size.width &&
        initialTopLeft.y >= 0f &&
        initialTopLeft.y < size.height

    // Presses outside the bounds are read on the Main pass, after children, unless
    // handleOutsideBounds is set.
    val stage =
        if (owner.handleOutsideBounds || initButtonIntersectsWithScreen) PointerEventPass.Initial else PointerEventPass.Main
    var nextLayoutCoordinate = awaitPointerEvent(stage)
    var releaseButton: PointerInputChange?
    while (true) {
        // Null once this pointer lifts or is consumed elsewhere.
        releaseButton = nextLayoutCoordinate.changes.firstOrNull {
            !it.isConsumed &&
                it.id == initialLayoutCoordinates.id &&
                it.pressed
        }
        if (releaseButton != null) {
            // Distance is measured from the down position; reaching the long-press time limit first drops
            // the candidate.
            if (releaseButton.uptimeMillis - initialLayoutCoordinates.uptimeMillis < viewConfiguration.longPressTimeoutMillis) {
                val positionChange = (releaseButton.position - initialLayoutCoordinates.position).getDistance()
                if (!(positionChange > viewConfiguration.handwritingSlop)) {
                    // Still within the threshold: wait for the next event.
                    nextLayoutCoordinate = awaitPointerEvent(stage)
                    continue
                }
            } else {
                releaseButton = null
            }
        }
        break
    }
    // Nothing is consumed if the owner declines; accepted gestures are then read on the Initial
    // pass.
    if (releaseButton != null && owner.onSlopExceeded()) {
        releaseButton.consume()

        // Consume every following event of this pointer until it is released.
        var event = awaitPointerEvent(PointerEventPass.Initial)
        while (true) {
            val change = event.changes.firstOrNull {
                !it.isConsumed && it.id == initialLayoutCoordinates.id && it.pressed
            } ?: return
            change.consume()
            event = awaitPointerEvent(PointerEventPass.Initial)
        }
    }
}
