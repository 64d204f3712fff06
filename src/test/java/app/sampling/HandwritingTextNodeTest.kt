package app.sampling

import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.handwriting.a
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HandwritingTextNodeTest {
    @get:Rule val rule = createComposeRule()
    private lateinit var node: HandwritingTextNode
    private var accepted = 0
    private var consumed = 0

    private val element = object : ModifierNodeElement<HandwritingTextNode>() {
        override fun create() = HandwritingTextNode(functions.Function0 { accepted++ >= 0 }).also { node = it }
        override fun update(node: HandwritingTextNode) {}
        override fun equals(other: Any?) = other === this
        override fun hashCode() = 0
    }

    @Test
    fun measuresFocusesAndConsumesStylusGestures() {
        lateinit var view: View
        val focus = FocusRequester()
        rule.setContent {
            view = LocalView.current
            Box(Modifier.testTag("node").then(element).focusRequester(focus).focusable()) {
                Box(Modifier.size(100.dp).testTag("child").pointerInput(Unit) {
                    awaitPointerEventScope { while (true) if (awaitPointerEvent().changes.any { it.isConsumed }) consumed++ }
                })
            }
        }
        val (h, v) = with(rule.density) { Dp(a.b).roundToPx() to Dp(a.a).roundToPx() }
        val outer = rule.onNodeWithTag("node").fetchSemanticsNode()
        val inner = rule.onNodeWithTag("child").fetchSemanticsNode()
        assertEquals(inner.size.width - 2 * h, outer.size.width)
        assertEquals(inner.size.height - 2 * v, outer.size.height)
        assertEquals(outer.positionInRoot.x + h, inner.positionInRoot.x)
        assertEquals(outer.positionInRoot.y + v, inner.positionInRoot.y)

        rule.runOnIdle { focus.requestFocus() }
        rule.runOnIdle { assertEquals(true, node.handwritingActive) }

        fun gesture(tool: Int) = listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f)
            .forEachIndexed { i, (action, dx) ->
                val properties = MotionEvent.PointerProperties().apply { toolType = tool }
                val coords = MotionEvent.PointerCoords().apply { x = inner.positionInRoot.x + 10 + dx; y = inner.positionInRoot.y + 10 }
                val event = MotionEvent.obtain(0, 10L * i, action, 1, arrayOf(properties), arrayOf(coords), 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
                rule.runOnIdle { view.dispatchTouchEvent(event) }
            }
        gesture(MotionEvent.TOOL_TYPE_FINGER)
        rule.runOnIdle { assertEquals(0 to 0, accepted to consumed) }
        gesture(MotionEvent.TOOL_TYPE_STYLUS)
        rule.runOnIdle { assertEquals(1, accepted); assertEquals(true, consumed > 0) }
    }
}
