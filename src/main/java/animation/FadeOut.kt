package animation

import androidx.compose.animation.core.spring

suspend fun VB.fadeOut() {
    // Suspends until v settles within 0.5 of 0f, using a stiffness-400 spring.
    v.animateTo(0f, spring(stiffness = 400f, visibilityThreshold = 0.5f))
}
