// Bridge: androidx.compose.ui.layout.Measurable, for the Kotlin file that names it q0.E_2.
package q0

typealias E_2 = androidx.compose.ui.layout.Measurable
