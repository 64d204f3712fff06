// Bridge: androidx.compose.ui.layout.Placeable, for the Kotlin file that names it q0.N_2.
package q0

typealias N_2 = androidx.compose.ui.layout.Placeable
