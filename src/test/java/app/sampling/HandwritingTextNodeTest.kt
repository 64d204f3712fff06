/*
 * Wraps a 100 dp child in a HandwritingTextNode and checks that the node's bounds are the child's
 * bounds drawn in by the handwriting offsets. It then focuses the node and swipes across the
 * child, first with a finger and then with a stylus. The callback's call count and the child's
 * count of consumed events show which tool the node took.
 */
package app.sampling

import android.view.*
import android.view.MotionEvent.*
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.text.handwriting.HandwritingBoundsHorizontalOffset
import androidx.compose.foundation.text.handwriting.HandwritingBoundsVerticalOffset
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.*
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.*
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HandwritingTextNodeTest {
    @get:Rule val rule = createComposeRule()
    private lateinit var node: HandwritingTextNode
    private var accepted = 0
    private var consumed = 0

    private val element = object : ModifierNodeElement<HandwritingTextNode>() {
        // The callback counts its calls and always answers true; create also keeps the node, so
        // handwritingActive can be read later.
        override fun create() = HandwritingTextNode({ ++accepted > 0 }).also { node = it }
        override fun update(node: HandwritingTextNode) {}
        override fun equals(other: Any?) = other === this
        override fun hashCode() = 0
    }

    @Test
    fun measureFocusAndSample() {
        lateinit var view: View
        val focus = FocusRequester()
        rule.setContent {
            view = LocalView.current
            Box(Modifier.testTag("node").then(element).focusRequester(focus).focusable()) {
                Box(Modifier.size(100.dp).testTag("child").pointerInput(Unit) {
                    // Counts each pointer event that reaches the child with some change already
                    // consumed.
                    awaitPointerEventScope { while (true) if (awaitPointerEvent().changes.any { it.isConsumed }) consumed++ }
                })
            }
        }
        val (h, v) = with(rule.density) { HandwritingBoundsHorizontalOffset.roundToPx() to HandwritingBoundsVerticalOffset.roundToPx() }
        val outer = rule.onNodeWithTag("node").fetchSemanticsNode()
        val inner = rule.onNodeWithTag("child").fetchSemanticsNode()
        // The node is h narrower than the child on each side and v shorter: with a 100 px child
        // and an h of 10, the node is 80 px wide.
        assertEquals(inner.size.width - 2 * h to inner.size.height - 2 * v, outer.size.width to outer.size.height)
        assertEquals(outer.positionInRoot.x - h to outer.positionInRoot.y - v, inner.positionInRoot.x to inner.positionInRoot.y)
        rule.runOnIdle { focus.requestFocus() }
        // Focus is requested first, and handwritingActive is read only once that has settled.
        rule.runOnIdle { assertEquals(true, node.handwritingActive) }

        // Down at the child's top-left, a move 60 px to the right, then up there, with event times
        // 0, 10 and 20 ms; each event is handed to the root view.
        fun gesture(tool: Int) = listOf(ACTION_DOWN to 0f, ACTION_MOVE to 60f, ACTION_UP to 60f).forEachIndexed { i, (action, dx) ->
            val pointer = PointerProperties().apply { toolType = tool }
            val at = PointerCoords().apply { x = inner.positionInRoot.x + dx; y = inner.positionInRoot.y }
            val event = MotionEvent.obtain(0, 10L * i, action, 1, arrayOf(pointer), arrayOf(at), 0, 0, 1f, 1f, 0, 0, 0, 0)
            rule.runOnIdle { view.dispatchTouchEvent(event) }
        }
        gesture(TOOL_TYPE_FINGER)
        // A finger swipe neither reaches the callback nor leaves any event consumed.
        rule.runOnIdle { assertEquals(0 to 0, accepted to consumed) }
        gesture(TOOL_TYPE_STYLUS)
        rule.runOnIdle { assertEquals(1 to true, accepted to (consumed > 0)) }
    }
}
