@file:JvmName("LabelRow")

package app.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.network.InterfaceEntry
import app.onboarding.CheckboxContent
import app.onboarding.TextOrContentItem
import app.onboarding.TitledContent
import app.screens.asLambda
import app.screens.card
import app.screens.formatBytes
import app.theme.AppColors
import app.transfer.SpeedLabelsContent
import app.transfer.StringLabelContent
import app.transfer.TextLabelContent

// The screen's rows. Each composable that has a restart lambda in app/onboarding or app/transfer opens
// its own restart group and hands that lambda to updateScope, so a state it reads recomposes it
// through the lambda.

/** One interface the proxy can bind to, checked when it is the bind address. */
@Composable
@NonRestartableComposable
fun checkbox(config: InterfaceEntry, enabled: Boolean, checked: Boolean, onClick: () -> Any?) {
    val c = currentComposer.startRestartGroup(0x43_68_6b)
    Row(
        Modifier.fillMaxWidth().selectable(checked, enabled = enabled, role = Role.Checkbox, onClick = onClick.asLambda())
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked, onCheckedChange = null, enabled = enabled)
        Column {
            Text(config.bindAddress, color = AppColors.color(AppColors.titleColor(currentComposer)))
            val hint = if (config.matchesPrefix) " · reachable from other devices" else ""
            Text(config.name + hint, style = MaterialTheme.typography.bodySmall, color = AppColors.color(AppColors.bodyColor(currentComposer)))
        }
    }
    c.endRestartGroup()?.updateScope(CheckboxContent(config, enabled, checked, onClick, 0).asLambda())
}

/** A switch with its label resource; [onCheckedChange] gets the new value. */
@Composable
@NonRestartableComposable
fun contentItem(labelRes: Int, checked: Boolean, onCheckedChange: (Any?) -> Any?) {
    val c = currentComposer.startRestartGroup(0x43_49_74)
    Row(
        Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch, onValueChange = onCheckedChange.asLambda()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(labelRes), Modifier.weight(1f), color = AppColors.color(AppColors.titleColor(currentComposer)))
        Switch(checked, onCheckedChange = null)
    }
    c.endRestartGroup()?.updateScope(TextOrContentItem(labelRes, checked, onCheckedChange, 0).asLambda())
}

/** A line of text, dimmed when not [enabled]. */
@Composable
@NonRestartableComposable
fun textItem(label: String, enabled: Boolean = true) {
    val c = currentComposer.startRestartGroup(0x54_49_74)
    val color = if (enabled) AppColors.bodyColor(currentComposer) else AppColors.refreshIdleTint(currentComposer)
    Text(label, Modifier.padding(vertical = 2.dp), color = AppColors.color(color))
    c.endRestartGroup()?.updateScope(TextOrContentItem(label, enabled, 0, 0).asLambda())
}

/** A card with a title (clickable when [onClick] is given) above [content]. */
@Composable
@NonRestartableComposable
fun titled(title: String, onClick: (() -> Any?)? = null, content: @Composable () -> Unit) {
    val c = currentComposer.startRestartGroup(0x54_74_6c)
    card {
        val header = if (onClick != null) Modifier.fillMaxWidth().clickable(onClick = onClick.asLambda()) else Modifier.fillMaxWidth()
        Text(title, header.padding(bottom = 8.dp), style = MaterialTheme.typography.titleMedium,
            color = AppColors.color(AppColors.titleColor(currentComposer)))
        content()
    }
    c.endRestartGroup()?.updateScope(TitledContent(title, onClick, content.asLambda(), 0, 0).asLambda())
}

/** Bytes received and sent, on at most [lineCount] lines. */
@Composable
@NonRestartableComposable
fun speedLabels(downloadBytes: Long, uploadBytes: Long, lineCount: Int, modifier: Modifier) {
    val c = currentComposer.startRestartGroup(0x53_4c_62)
    Text("↓ " + formatBytes(downloadBytes) + "  ↑ " + formatBytes(uploadBytes), modifier, maxLines = lineCount,
        style = MaterialTheme.typography.bodySmall, color = AppColors.color(AppColors.bodyColor(currentComposer)))
    c.endRestartGroup()?.updateScope(SpeedLabelsContent(downloadBytes, uploadBytes, lineCount, modifier, 0).asLambda())
}

/** A byte count under its label, in [color]. */
@Composable
@NonRestartableComposable
fun stringLabel(label: String, value: Long, color: Long, modifier: Modifier) {
    val c = currentComposer.startRestartGroup(0x53_4c_6c)
    Column(modifier) {
        Text(label, style = MaterialTheme.typography.bodySmall, color = AppColors.color(AppColors.bodyColor(currentComposer)))
        Text(formatBytes(value), style = MaterialTheme.typography.titleMedium, color = AppColors.color(color))
    }
    c.endRestartGroup()?.updateScope(StringLabelContent(label, value, color, modifier, 0).asLambda())
}

/** The text of a string resource. Called with the changed flags before the composer. */
fun textLabel(textResId: Int, changed: Int, composer: Composer, modifier: Modifier) {
    val c = composer.startRestartGroup(0x54_4c_62)
    textLabelBody.asLambda<(Int, Modifier, Composer, Int) -> Unit>()(textResId, modifier, c, 0)
    c.endRestartGroup()?.updateScope(TextLabelContent(textResId, changed, modifier).asLambda())
}

private val textLabelBody: @Composable (Int, Modifier) -> Unit = ::textLabelText

@Composable
@NonRestartableComposable
private fun textLabelText(textResId: Int, modifier: Modifier) {
    Text(stringResource(textResId), modifier, style = MaterialTheme.typography.bodySmall,
        color = AppColors.color(AppColors.bodyColor(currentComposer)))
}

@Composable
fun spacer(modifier: Modifier) {
    Spacer(modifier)
}

/** The explainer card's icon, 24 dp in the accent colour. */
@Composable
fun cardIcon(vector: ImageVector) {
    Icon(vector, contentDescription = null, modifier = Modifier.size(24.dp), tint = AppColors.color(AppColors.primary))
}
