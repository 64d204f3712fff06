/*
 * Sets the activity's content. rootContent runs rootBody inside a restart group. rootBody reads
 * the view model's theme mode and wraps the proxy screen in themedContent. When the theme flow
 * emits, the collected state makes the body recompose with the new mode. The runner registered
 * with updateScope lets the runtime re-run rootContent by itself.
 */
@file:JvmName("RootScreen")

package app.root

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.onboarding.SimpleContentRunner
import app.screens.asLambda
import app.screens.proxyScreen
import app.screens.themedContent
import com.dataproxy.MainActivity

/**
 * The activity's content: the proxy screen in the theme mode the view model holds. Called with the
 * changed flags before the composer, so it opens and closes its restart group itself.
 */
fun rootContent(changed: Int, composer: Composer) {
    val c = composer.startRestartGroup(0x52_6f_6f_74)
    body.asLambda<(Composer, Int) -> Unit>()(c, 0)
    // The ?. skips registering a runner when endRestartGroup gives no scope.
    c.endRestartGroup()?.updateScope(SimpleContentRunner(changed, 0).asLambda())
}

private val body: @Composable () -> Unit = ::rootBody

private val screen: @Composable () -> Unit = { proxyScreen(0, currentComposer) }

@Composable
@NonRestartableComposable
private fun rootBody() {
    // The cast ties this content to MainActivity. Composed inside any other context it throws.
    val viewModel = (LocalContext.current as MainActivity).getViewModel()
    val theme by viewModel.themeModeFlow.collectAsState()
    themedContent(theme, screen)
}
