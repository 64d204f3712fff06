/*
 * Places two 10dp boxes in a 50dp custom Layout through PlaceableLayoutBlock, with BottomEnd as
 * the configured alignment. It checks that a child without alignment parent data follows that
 * default, while a child with align(TopStart) keeps its own.
 */
package ui.layout

import androidx.compose.foundation.layout.*
import androidx.compose.ui.*
import androidx.compose.ui.layout.*
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref.IntRef
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceableLayoutBlockTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun placesByParentData() {
        rule.setContent {
            Box {
                Layout({
                    Box(Modifier.size(10.dp).testTag("plain"))
                    // align comes from the outer Box's BoxScope, which is why the Layout sits
                    // inside a Box.
                    Box(Modifier.size(10.dp).align(Alignment.TopStart).testTag("aligned"))
                }, Modifier.size(50.dp)) { measurables, constraints ->
                    val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
                    // size(50.dp) fixes the minimums at 50dp, so the measure step above zeroes
                    // them to keep each child at 10dp. The side passed here is the 50dp maximum in
                    // pixels.
                    val size = IntRef().apply { element = constraints.maxWidth }
                    layout(size.element, size.element) {
                        PlaceableLayoutBlock(placeables.toTypedArray<Placeable?>(), measurables, this@Layout, size, size,
                            LayoutConfig(Alignment.BottomEnd)).invoke(this)
                    }
                }
            }
        }
        // BottomEnd in 50dp for a 10dp box gives 50 - 10 = 40 on both axes.
        rule.onNodeWithTag("plain").assertPositionInRootIsEqualTo(40.dp, 40.dp)
        rule.onNodeWithTag("aligned").assertPositionInRootIsEqualTo(0.dp, 0.dp)
    }
}
