package ui.semantics

import android.graphics.Rect
import android.view.ScrollCaptureTarget
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import runtime.NodeOwner

@RunWith(RobolectricTestRunner::class)
class ScrollCaptureDelegateTest {
    @get:Rule val rule = createComposeRule()

    @Composable private fun Modifier.scroller(height: Int, tag: String) = height(height.dp).testTag(tag).verticalScroll(rememberScrollState())

    @Test
    fun offersTheDeepestThenTallestCandidate() {
        lateinit var view: View
        var shown by mutableStateOf(false)
        rule.setContent {
            view = LocalView.current
            if (shown) Column {
                Column(Modifier.scroller(30, "outer")) { Box(Modifier.scroller(10, "short")); Box(Modifier.scroller(20, "tall")) }
                Box(Modifier.scroller(60, "outer tall"))
            }
        }
        fun offer() = mutableListOf<ScrollCaptureTarget>().also { targets ->
            rule.runOnIdle { ScrollCaptureDelegate().offerScrollCaptureTarget(view, NodeOwner((view as RootForTest).semanticsOwner), EmptyCoroutineContext, targets::add) }
        }
        assertEquals(0, offer().size)
        shown = true
        val target = offer().single()
        val node = rule.onNodeWithTag("tall").fetchSemanticsNode()
        fun rect(r: androidx.compose.ui.geometry.Rect) = Rect(r.left.roundToInt(), r.top.roundToInt(), r.right.roundToInt(), r.bottom.roundToInt())
        assertEquals(rect(node.boundsInRoot), target.localVisibleRect)
        assertEquals(rect(node.boundsInWindow), target.scrollBounds)
    }

    @Test
    fun zeroDensityFoldsOnceWithScaleZero() {
        assertEquals(1, (ZeroDensity.INSTANCE as CoroutineContext).fold(0) { n, _ -> n + 1 })
        assertEquals(0f, runBlocking(ZeroDensity.INSTANCE) { coroutineContext[MotionDurationScale]!!.scaleFactor })
    }
}
