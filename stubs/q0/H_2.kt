// Bridge: androidx.compose.ui.layout.MeasureScope, for the Kotlin file that names it q0.H_2.
package q0

typealias H_2 = androidx.compose.ui.layout.MeasureScope
