// Stands for Compose's Placeable, with width and height as open fields.
package layout

class Placeable(val placeable: androidx.compose.ui.layout.Placeable) {
    @JvmField val width = placeable.width
    @JvmField val height = placeable.height
}
