// Bridge: ViewConfiguration.longPressTimeoutMillis (f) and handwritingSlop (b), as the sampling loop names them.
package app.sampling

import androidx.compose.ui.platform.ViewConfiguration

internal fun ViewConfiguration.f(): Long = longPressTimeoutMillis

internal fun ViewConfiguration.b(): Float = handwritingSlop
