// Stand-in for the Compose state that fadeIn/fadeOut animate (not identified): it holds the animated value in animatable.
package animation

import androidx.compose.animation.core.Animatable

class FadeState(initialValue: Float) {
    val animatable = Animatable(initialValue)
}
