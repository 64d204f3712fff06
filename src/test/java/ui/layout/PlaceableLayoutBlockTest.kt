package ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertPositionInRootIsEqualTo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref.IntRef
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceableLayoutBlockTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun placesEachChildByItsParentData() {
        rule.setContent {
            Box {
                Layout({
                    Box(Modifier.size(10.dp).testTag("plain"))
                    Box(Modifier.size(10.dp).align(Alignment.TopStart).testTag("aligned"))
                }, Modifier.size(50.dp)) { measurables, constraints ->
                    val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
                    val width = IntRef().apply { element = constraints.maxWidth }
                    val height = IntRef().apply { element = constraints.maxHeight }
                    layout(width.element, height.element) {
                        PlaceableLayoutBlock(placeables.toTypedArray<Placeable?>(), measurables, this@Layout, width, height,
                            LayoutConfig(Alignment.BottomEnd)).invoke(this)
                    }
                }
            }
        }
        rule.onNodeWithTag("plain").assertPositionInRootIsEqualTo(40.dp, 40.dp)
        rule.onNodeWithTag("aligned").assertPositionInRootIsEqualTo(0.dp, 0.dp)
    }
}
