/*
 * Builds the close-button content once as a single composable lambda object, so every explainer
 * card passes the same instance. The icon's description "Dismiss" is what accessibility services
 * read out.
 */
package app.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** Composable lambdas the explainer card (ContentLambda2) shares between its instances. */
object OnboardingComposables {
    private val closeIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Close, contentDescription = "Dismiss") }

    /** The content of the card's close button. */
    @JvmField
    val buttonContent: ComposableLambda = composableLambdaInstance(0x42_43_6e, false, closeIcon)
}
