// Stands for Compose's BoxMeasurePolicy (package-private there): the Box alignment, read as `placement`.
package ui.layout

import androidx.compose.ui.Alignment

class LayoutConfig(val placement: Alignment)
