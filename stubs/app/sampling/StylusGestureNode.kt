// Stand-in: the owner of Compose's stylus handwriting sampling loop (StylusHandwritingNode's side of it).
package app.sampling

interface StylusGestureNode {
    /** Whether presses that start outside the bounds are taken on the Initial pass. */
    val handleOutsideBounds: Boolean

    /** Called when a stylus moved past the slop; true takes the gesture. */
    fun onSlopExceeded(): Boolean
}
