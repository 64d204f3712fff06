// Bridge: androidx.compose.ui.layout.Placeable.PlacementScope, for the Kotlin file that names it q0.M_2.
package q0

typealias M_2 = androidx.compose.ui.layout.Placeable.PlacementScope
