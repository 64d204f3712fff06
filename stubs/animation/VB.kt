// Stand-in for the Compose state that fadeIn/fadeOut animate (not identified): it holds the animated value v.
package animation

import androidx.compose.animation.core.Animatable

class VB(initialValue: Float) {
    val v = Animatable(initialValue)
}
