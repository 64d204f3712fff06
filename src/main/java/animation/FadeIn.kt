package animation

import androidx.compose.animation.core.spring

suspend fun FadeState.fadeIn() {
    // Suspends until animatable settles within 0.5 of 0f, using a stiffness-400 spring.
    animatable.animateTo(
        0f,
        spring(stiffness = 400f, visibilityThreshold = 0.5f)
    )
}
