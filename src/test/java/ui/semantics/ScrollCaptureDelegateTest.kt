/*
 * Composes nested vertical scrollers and checks which one ScrollCaptureDelegate offers as the root
 * view's scroll-capture target. It also checks that ZeroDensity is a one-element coroutine context
 * whose MotionDurationScale is 0. offer collects targets on the idle UI thread from the view's
 * semantics owner.
 */
package ui.semantics

import android.view.*
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.*
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.*
import kotlin.coroutines.*
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScrollCaptureDelegateTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Gives a fixed height, a tag and vertical scrolling.
     */
    @Composable private fun Modifier.scroller(height: Int, tag: String = "") = height(height.dp).testTag(tag).verticalScroll(rememberScrollState())

    @Test
    fun offersDeepestThenTallest() {
        lateinit var view: View
        var shown by mutableStateOf(false)
        rule.setContent {
            view = LocalView.current
            // Nothing is shown at first, so the first offer must find no target.
            if (shown) Column {
                // Two scrollers nest in a 30dp one, beside a top-level 60dp one. The deeper 20dp
                // "tall" is expected to win over its 10dp sibling and over the shallower but
                // taller 60dp one.
                Column(Modifier.scroller(30)) { Box(Modifier.scroller(10)); Box(Modifier.scroller(20, "tall")) }
                Box(Modifier.scroller(60))
            }
        }
        fun offer() = mutableListOf<ScrollCaptureTarget>().also { targets ->
            rule.runOnIdle { ScrollCaptureDelegate().offerScrollCaptureTarget(view, (view as RootForTest).semanticsOwner, EmptyCoroutineContext, targets::add) }
        }
        assertEquals(0, offer().size)
        shown = true
        val target = offer().single()
        val node = rule.onNodeWithTag("tall").fetchSemanticsNode()
        // The visible rect is checked against bounds in root and the scroll bounds against bounds
        // in window, both rounded to whole pixels.
        assertEquals(node.boundsInRoot.roundToIntRect().toAndroidRect(), target.localVisibleRect)
        assertEquals(node.boundsInWindow.roundToIntRect().toAndroidRect(), target.scrollBounds)
    }

    @Test
    fun zeroDensity() {
        // fold visits each element once, so a count of 1 means a single element.
        assertEquals(1, (ZeroDensity.INSTANCE as CoroutineContext).fold(0) { n, _ -> n + 1 })
        assertEquals(0f, runBlocking(ZeroDensity.INSTANCE) { coroutineContext[MotionDurationScale]!!.scaleFactor })
    }
}
