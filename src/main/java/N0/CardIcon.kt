// The app's part of N0.p_2 (the rest, in stubs/N0, is Compose bridges): h, the explainer card's icon.
@file:JvmName("p_2")
@file:JvmMultifileClass

package N0

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The card's icon, 24 dp in the accent colour. */
@Composable
fun h(vector: ImageVector) {
    Icon(vector, contentDescription = null, modifier = Modifier.size(24.dp), tint = AppColors.color(AppColors.primary))
}
