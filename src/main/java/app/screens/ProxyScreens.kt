/*
 * Builds the proxy screen in Compose. proxyScreen runs screen inside a restart group. screen
 * collects the view model's flows, owns the dialog flags and hands proxyContent one action object
 * per control. proxyContent stacks the status card, the permission warnings, the rate and total
 * sections, the device list, the bind address, the proxy settings, the keep-alive steps and the
 * server profiles, each fed from its own view-model flow. The helpers at the end draw cards and
 * buttons and format byte counts and rates.
 */
@file:JvmName("ProxyScreens")

package app.screens

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.actions.ActivityAction
import app.actions.AntiKillStepAction
import app.actions.BooleanToggleAction
import app.actions.ConditionalResetAction
import app.actions.MobileDataCheck
import app.actions.PowerToggleAction
import app.actions.ProfileAction
import app.actions.StateUpdateAction
import app.antikill.AntiKillStep
import app.model.RateUnit
import app.network.ItemModel
import app.network.MobileDataOff
import app.network.MobileDataUnavailable
import app.network.MobileGeneration
import app.network.MobileOperator
import app.network.jobs.NetworkWaitJob
import app.network.jobs.PreferenceKey
import app.onboarding.BindAddressSave
import app.onboarding.ContentLambda2
import app.onboarding.ItemEditorContent
import app.onboarding.PortTextUpdater
import app.onboarding.RateUnitAction
import app.onboarding.RefreshButtonContent
import app.onboarding.RestoreDefaultsAction
import app.onboarding.ServerSettingsContent
import app.onboarding.SimpleContentRunner
import app.onboarding.ThemeContentRunner
import app.theme.AppColors
import app.theme.ThemeValues
import app.transfer.TransferButtons
import app.transfer.TransferLabels
import app.viewmodel.ProxyViewModel
import app.widgets.checkbox
import app.widgets.contentItem
import app.widgets.speedLabels
import app.widgets.textItem
import app.widgets.titled
import com.dataproxy.MainActivity
import com.dataproxy.R
import com.dataproxy.tunnel.Config
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import servicebinding.ProxyFailed
import servicebinding.ProxyRunning
import servicebinding.ProxyState
import socks5.HostStatsSnapshot

// The proxy screen. The actions of app/actions and app/onboarding are the screen's controls and
// effects; the composables with a restart lambda there open their own restart group and hand it
// that lambda.

/**
 * An app lambda class (an action implementing Function0 or Function1, a suspend lambda, a content lambda
 * taking the composer) as the function type of the slot it fills. Their JVM types are those slots'.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asLambda(): T = this as T

/** The screen: its dialogs and effects, and [proxyContent]. Called with the changed flags first. */
fun proxyScreen(changed: Int, composer: Composer) {
    val c = composer.startRestartGroup(0x50_53_63)
    screenBody.asLambda<(Composer, Int) -> Unit>()(c, 0)
    // No runner is stored when endRestartGroup returns no scope.
    c.endRestartGroup()?.updateScope(SimpleContentRunner(changed, 1).asLambda())
}

private val screenBody: @Composable () -> Unit = ::screen

@Composable
@NonRestartableComposable
private fun screen() {
    // Composed outside MainActivity, this cast throws.
    val activity = LocalContext.current as MainActivity
    val viewModel = activity.getViewModel()
    val theme by viewModel.themeModeFlow.collectAsState()
    val host by viewModel.hostFlow.collectAsState()
    val traffic by viewModel.trafficFlow.collectAsState()
    // Collected through the mutableState helper below, because MobileDataCheck is handed the state
    // object itself, not a snapshot of its value.
    val status = viewModel.statusFlow.mutableState()
    // The power control's two callbacks: the keep-alive dialog with a start pending, and the phone dialog.
    val keepAliveDialog = remember { mutableStateOf(false) }
    val pendingStart = remember { mutableStateOf(false) }
    val phoneDialog = remember { mutableStateOf(false) }
    // This flag is handed both to MobileDataCheck and to the mobile-data action. The "No mobile
    // data" dialog shows while it is true.
    val mobileDataDialog = remember { mutableStateOf(false) }
    // Keyed on status.value, so every status change cancels the running check and starts a new
    // one.
    LaunchedEffect(status.value, block = MobileDataCheck(status, mobileDataDialog, null).asLambda())
    // Once the proxy runs, the phone permission was answered: the dialog that asked for it goes.
    if (traffic is ProxyRunning && phoneDialog.value) SideEffect(BooleanToggleAction(phoneDialog, 2).asLambda())

    // The arguments are positional and must follow proxyContent's parameter order. So
    // ActivityAction case 3 becomes onTheme, case 2 onPhonePermission, case 0 onNotifications and
    // case 1 onBatteryOptimisation. BooleanToggleAction case 0 on keepAliveDialog becomes
    // onChecklist.
    proxyContent(
        viewModel, PowerToggleAction(activity, keepAliveDialog, pendingStart, phoneDialog), ActivityAction(activity, 3),
        AntiKillStepAction(activity, mobileDataDialog, 3), ActivityAction(activity, 2), ActivityAction(activity, 0), host,
        ActivityAction(activity, 1), theme, BooleanToggleAction(keepAliveDialog, 0), RateUnitAction(viewModel, 0),
    )

    if (keepAliveDialog.value) {
        // Uses the same preferences file as the keep-alive steps list, so both read one set of
        // done flags.
        val prefs = activity.getSharedPreferences("dataproxy_prefs", Context.MODE_PRIVATE)
        // Read each time the dialog opens: the steps list marks steps done too.
        val done = AntiKillStep.entries.map { remember { mutableStateOf(prefs.getBoolean(it.key, false)) } }
        // Does the same subscribing read as proxyContent. Without it, the first two rows' Done
        // marks would stay stale until something else recomposed the dialog.
        activity.checks.intValue
        AlertDialog(
            onDismissRequest = BooleanToggleAction(keepAliveDialog, 2).asLambda(),
            title = { Text("Keep DataProxy running") },
            text = {
                Column {
                    Text("Android may stop the proxy in the background. These steps keep it alive:")
                    // The first two rows ask the activity live instead of using done. They show
                    // Done only once the permission or the exemption really holds.
                    checkStep("Turn on notifications", activity.notificationsAllowed(), ActivityAction(activity, 0))
                    checkStep("Stop battery optimisation", activity.ignoringBatteryOptimizations(), ActivityAction(activity, 1))
                    // done[2], done[3] and done[4] follow the entry order: AutoStart,
                    // BackgroundActivity and LockInRecents. Each action is handed its row's own
                    // state.
                    checkStep("Allow auto-start", done[2].value, AntiKillStepAction(activity, done[2], 0))
                    checkStep("Allow background activity", done[3].value, AntiKillStepAction(activity, done[3], 1))
                    checkStep("Lock DataProxy in Recents", done[4].value, AntiKillStepAction(activity, done[4], 2))
                }
            },
            confirmButton = { textButton(if (pendingStart.value) "Start now" else "Done", ProfileAction(activity, pendingStart, keepAliveDialog, 0)) },
            dismissButton = { textButton("Cancel", BooleanToggleAction(keepAliveDialog, 2)) },
        )
    }
    // Hides the dialog as soon as the proxy runs, even with the flag still set. This covers the
    // frame before the SideEffect above clears the flag.
    if (phoneDialog.value && traffic !is ProxyRunning) {
        AlertDialog(
            onDismissRequest = BooleanToggleAction(phoneDialog, 2).asLambda(),
            title = { Text("Phone access") },
            text = { Text("DataProxy reads the phone state to show the mobile network type (2G, 3G, 4G, 5G). Android asks you next; the proxy starts either way.") },
            confirmButton = { textButton("Continue", ActivityAction(activity, 2)) },
            dismissButton = { textButton("Cancel", BooleanToggleAction(phoneDialog, 2)) },
        )
    }
    if (mobileDataDialog.value) {
        AlertDialog(
            onDismissRequest = BooleanToggleAction(mobileDataDialog, 1).asLambda(),
            title = { Text("No mobile data") },
            text = { Text("The proxy sends its clients' traffic over mobile data. Turn mobile data on to serve them.") },
            confirmButton = { textButton("Open settings", AntiKillStepAction(activity, mobileDataDialog, 3)) },
            dismissButton = { textButton("Not now", BooleanToggleAction(mobileDataDialog, 1)) },
        )
    }
}

@Composable
private fun checkStep(label: String, done: Boolean, action: () -> Any?) {
    // Draws one row of the keep-alive dialog: the step's button, then a Done mark in the download
    // colour when done is true.
    Row(verticalAlignment = Alignment.CenterVertically) {
        textButton(label, action)
        if (done) Text("Done", color = AppColors.color(AppColors.downloadColor))
    }
}

/** The screen's sections, in a scrolling column. */
@Composable
@NonRestartableComposable
fun proxyContent(
    settings: ProxyViewModel,
    onPower: () -> Any?,
    onTheme: () -> Any?,
    onMobileData: () -> Any?,
    onPhonePermission: () -> Any?,
    onNotifications: () -> Any?,
    serverHost: String,
    onBatteryOptimisation: () -> Any?,
    theme: ThemeValues,
    onChecklist: () -> Any?,
    onRateUnit: () -> Any?,
) {
    // Opens this function's own restart group. The matching endRestartGroup comes after the
    // column, so an early return between them would leave the group open.
    val c = currentComposer.startRestartGroup(0x50_43_74)
    val activity = LocalContext.current as MainActivity
    // Each flow is read in this scope, so a new value on any of them recomposes all of
    // proxyContent.
    val traffic by settings.trafficFlow.collectAsState()
    val tunnel by settings.tunnelFlow.collectAsState()
    val speed by settings.speedFlow.collectAsState()
    val stats by settings.statsFlow.collectAsState()
    val unit by settings.rateUnitFlow.collectAsState()
    // Derived once and passed down. While the proxy runs, the bind address, port and interface
    // controls are disabled.
    val running = traffic is ProxyRunning
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        proxyStatusRow(tunnel, traffic, theme, onPower, onMobileData, onTheme)
        activity.checks.intValue // read, so that a permission answer or a return to the app redraws the checks
        // Each warning shows only while its condition is unmet. It disappears on the first
        // recomposition after the user grants it.
        if (!activity.notificationsAllowed()) checkLine("Notifications are off: Android may stop the proxy.", "Allow notifications", onNotifications)
        if (!activity.ignoringBatteryOptimizations()) {
            checkLine("Battery optimisation may stop the proxy when the screen is off.", "Ignore battery optimisation", onBatteryOptimisation)
        }
        if (!activity.phonePermissionGranted()) checkLine("Phone access shows the network type (2G, 3G, 4G, 5G).", "Allow phone access", onPhonePermission)
        // TransferButtons is rebuilt with the current rates and unit on each composition.
        // onRateUnit goes with it, so a click on a rate switches the unit.
        titled("Speed", content = lambdaOf(0x53_70_64, TransferButtons(speed.downloadBytesPerSecond, unit, onRateUnit, speed.uploadBytesPerSecond)))
        titled("Totals", content = lambdaOf(0x54_6f_74, TransferLabels(stats.rxBytes, stats.txBytes, R.string.totals_caption)))
        // The count in the title comes from stats, while the rows come from the view model's
        // connections flow.
        titled("Devices (" + stats.activeConnections + " active)") { devices(settings) }
        titled("Bind address") { bindAddress(settings, running) }
        titled("Proxy settings") { proxySettings(settings, running) }
        keepAlive(activity, onChecklist)
        // Reads settings.config directly, not through a flow, and the profile fields are seeded
        // from it only once.
        titled("Server profiles") { profiles(settings.config, serverHost) }
    }
    // ServerSettingsContent is built from every proxyContent argument plus two zeros. A new
    // parameter here must be added there too, or a restart would call proxyContent without it.
    c.endRestartGroup()?.updateScope(
        ServerSettingsContent(
            settings, onPower, onTheme, onMobileData, onPhonePermission, onNotifications, serverHost, onBatteryOptimisation, theme,
            onChecklist, onRateUnit, 0, 0,
        ).asLambda(),
    )
}

@Composable
private fun checkLine(text: String, button: String, action: () -> Any?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The message takes the spare width and the button keeps its natural size at the end of
        // the row.
        Text(text, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall, color = AppColors.color(AppColors.errorColor))
        textButton(button, action)
    }
}

@Composable
private fun devices(settings: ProxyViewModel) {
    // Collected through the helper, so the list's content action reads the same state object that
    // is tested here.
    val devices = settings.connectionsFlow.mutableState()
    // With no devices, one text line replaces the list, so the LazyColumn never lays out empty.
    if (devices.value.isEmpty()) {
        textItem("No devices connected")
    } else {
        // The max height gives the lazy list a bounded height. A lazy list inside the outer
        // vertical scroll cannot measure with unbounded height.
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 280.dp), content = StateUpdateAction(devices, 2).asLambda())
    }
}

/** One device of the list: its address, connections and bytes (the item content of `DeviceRowContent`). */
@Composable
fun deviceRow(device: Any?) {
    // Any item other than a HostStatsSnapshot fails this cast.
    val host = device as HostStatsSnapshot
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(host.host, color = AppColors.color(AppColors.titleColor(currentComposer)))
            // For a host with two live connections out of seventeen seen, this reads "2 open, 17
            // in all".
            Text("${host.activeConnections} open, ${host.totalConnections} in all", style = MaterialTheme.typography.bodySmall,
                color = AppColors.color(AppColors.bodyColor(currentComposer)))
        }
        // Passes this host's received and sent totals, in that order.
        speedLabels(host.rxBytes, host.txBytes, 1, Modifier)
    }
}

@Composable
private fun bindAddress(settings: ProxyViewModel, running: Boolean) {
    val hosts by settings.hostsFlow.collectAsState()
    val bind by settings.bindAddressFlow.collectAsState()
    val port by settings.portFlow.collectAsState()
    // The headline joins the two collected values, so a change to either the bind address or the
    // port redraws it.
    ListItem(
        headlineContent = { Text("Listening on $bind:$port") },
        supportingContent = { Text(if (hosts.isEmpty()) "Refresh to list the interfaces" else "Pick the interface clients reach the phone on") },
        trailingContent = lambdaOf(0x52_66_73, RefreshButtonContent(settings, !running)),
        colors = ListItemDefaults.colors(containerColor = AppColors.color(AppColors.backgroundColor(currentComposer))),
    )
    // One checkbox per interface, checked where its address equals the stored bind address. None
    // is checked when the stored address matches no listed interface, for example before the first
    // refresh.
    for (entry in hosts) checkbox(entry, !running, entry.bindAddress == bind, BindAddressSave(!running, settings, entry))
}

@Composable
private fun proxySettings(settings: ProxyViewModel, running: Boolean) {
    val port by settings.portFlow.collectAsState()
    // Starts empty. PortTextUpdater, keyed on port, rewrites it whenever the stored port changes,
    // discarding anything typed in the meantime.
    val portText = remember { mutableStateOf("") }
    LaunchedEffect(port, block = PortTextUpdater(port, portText, null).asLambda())
    // Whether the port field has focus: its hint shows while it is edited.
    val portSource = remember { PreferenceKey() }
    val portFocused = remember { mutableStateOf(false) }
    // Keyed on the remembered source, so the focus collection starts once and runs while this
    // composable stays in the composition.
    LaunchedEffect(portSource, block = NetworkWaitJob(portSource, portFocused, null).asLambda())
    // These fields take the flows' current values only once and are not refreshed from them
    // afterwards. Edits stay local until "Save settings".
    val authEnabled = remember { mutableStateOf(settings.authEnabledFlow.value) }
    val username = remember { mutableStateOf(settings.authUsernameFlow.value) }
    val password = remember { mutableStateOf(settings.authPasswordFlow.value) }
    val showPassword = remember { mutableStateOf(false) }
    val autostart = remember { mutableStateOf(settings.autostartFlow.value) }
    // Disabled while the proxy runs. Typing reaches only portText through StateUpdateAction case
    // 4, and nothing is stored yet.
    OutlinedTextField(
        portText.value, StateUpdateAction(portText, 4).asLambda(), Modifier.fillMaxWidth(), enabled = !running,
        label = { Text("Port") }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        supportingText = if (portFocused.value) ({ Text("Digits only, at most five") }) else null, interactionSource = portSource,
    )
    contentItem(R.string.auth_required, authEnabled.value, StateUpdateAction(authEnabled, 5))
    // The credential fields leave the screen while auth is off, but their remembered values stay.
    // Switching auth off and on again keeps what was typed.
    if (authEnabled.value) {
        OutlinedTextField(username.value, StateUpdateAction(username, 0).asLambda(), Modifier.fillMaxWidth(), label = { Text("Username") }, singleLine = true)
        // Shows dots unless showPassword is set by the Hide/Show button in the field.
        OutlinedTextField(
            password.value, StateUpdateAction(password, 1).asLambda(), Modifier.fillMaxWidth(), label = { Text("Password") }, singleLine = true,
            visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
            trailingIcon = { textButton(if (showPassword.value) "Hide" else "Show", BooleanToggleAction(showPassword, 3)) },
        )
    }
    contentItem(R.string.autostart_on_boot, autostart.value, StateUpdateAction(autostart, 6))
    // Saves in this order. A port text that is not a number, such as empty or "80a", is skipped
    // with no message, while the other four values are still saved.
    Button(onClick = {
        portText.value.toIntOrNull()?.let { settings.setPort(it) }
        settings.setAuthEnabled(authEnabled.value)
        settings.setAuthUsername(username.value)
        settings.setAuthPassword(password.value)
        settings.setAutostart(autostart.value)
    }) { Text("Save settings") }
}

@Composable
private fun keepAlive(activity: MainActivity, onChecklist: () -> Any?) {
    // Starts false, so the steps show. The section title's action, BooleanToggleAction case 5,
    // flips it.
    val stepsHidden = remember { mutableStateOf(false) }
    // Starts true, so the explainer card shows first. Its close button gets BooleanToggleAction
    // case 4 on this flag.
    val cardShown = remember { mutableStateOf(true) }
    // Receives the permission launcher's result. A true here counts the Notifications step as
    // allowed before the activity's own check catches up.
    val notificationAnswer = remember { mutableStateOf<Any?>(null) }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(), StateUpdateAction(notificationAnswer, 7).asLambda(),
    )
    val prefs = activity.getSharedPreferences("dataproxy_prefs", Context.MODE_PRIVATE)
    // Seeded once from the preferences and keyed by step. It is a snapshot map, so writing one
    // step recomposes the rows that read it.
    val done = remember { mutableStateMapOf<Any, Any>().apply { AntiKillStep.entries.forEach { put(it, prefs.getBoolean(it.key, false)) } } }
    DisposableEffect(prefs) {
        // A step marked done elsewhere (the keep-alive dialog) shows here too.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, key ->
            AntiKillStep.entries.firstOrNull { it.key == key }?.let { done[it] = p.getBoolean(key, false) }
        }
        // SharedPreferences keeps listeners only weakly. The onDispose lambda holds this listener,
        // which keeps it alive and lets the same instance be unregistered.
        prefs.registerOnSharedPreferenceChangeListener(listener)
        onDispose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    titled("Keep-alive steps", BooleanToggleAction(stepsHidden, 5)) {
        // The card animates in and out with cardShown. ContentLambda2 case 2 draws it and gets the
        // close toggle.
        AnimatedVisibility(cardShown.value, content = lambdaOf(0x43_61_72, ContentLambda2(2, BooleanToggleAction(cardShown, 4))))
        Row {
            // This button appears only once the card is closed.
            if (!cardShown.value) textButton("Why these steps?", ConditionalResetAction(!cardShown.value, cardShown, stepsHidden, cardShown))
            textButton("Open checklist", onChecklist)
        }
        // While the steps are folded, none of the rows below is composed, so their reads of checks
        // and done stop too.
        if (!stepsHidden.value) {
            activity.checks.intValue
            for (step in AntiKillStep.entries) {
                // Only the Notifications step can show as allowed. A true launcher answer shows it
                // at once; otherwise the activity's check decides.
                val allowed = step == AntiKillStep.Notifications && (notificationAnswer.value == true || activity.notificationsAllowed())
                // Case 1 is given the launcher for the open button, and case 2 the done map for
                // the row click.
                antiKillStep(step, done[step] == true, allowed, ProfileAction(step, launcher, activity, 1), ProfileAction(step, done, activity, 2))
            }
        }
    }
}

@Composable
private fun antiKillStep(step: AntiKillStep, done: Boolean, allowed: Boolean, onOpen: () -> Any?, onToggle: () -> Any?) {
    Column(Modifier.padding(vertical = 4.dp)) {
        // The whole row is the click target. The Checkbox has no handler of its own, so a tap on
        // it goes to onToggle.
        Row(Modifier.fillMaxWidth().clickable(onClick = onToggle.asLambda()), verticalAlignment = Alignment.CenterVertically) {
            Checkbox(done, onCheckedChange = null)
            Text(step.title, color = AppColors.color(AppColors.titleColor(currentComposer)))
            if (allowed) Text("  (allowed)", style = MaterialTheme.typography.bodySmall, color = AppColors.color(AppColors.downloadColor))
        }
        Text(step.description, style = MaterialTheme.typography.bodySmall, color = AppColors.color(AppColors.bodyColor(currentComposer)))
        outlinedButton("Open " + step.title, onOpen)
    }
}

@Composable
private fun profiles(config: Config, serverHost: String) {
    // The fields are seeded once from the arguments and the stored config. Later changes to
    // serverHost or config don't reach them, and only RestoreDefaultsAction is handed these
    // states.
    val host = remember { mutableStateOf(serverHost) }
    val port = remember { mutableStateOf(config.portSsh().toString()) }
    val user = remember { mutableStateOf(config.utilisateurSsh()) }
    val baseUrl = remember { mutableStateOf(config.baseUrl()) }
    val name = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    textItem("Host: " + host.value)
    textItem("SSH port: " + port.value)
    textItem("User: " + user.value)
    textItem("Base URL: " + baseUrl.value)
    OutlinedTextField(name.value, StateUpdateAction(name, 3).asLambda(), Modifier.fillMaxWidth(), label = { Text("Profile name") }, singleLine = true)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Save gets the name state and reads it when clicked. Delete gets name.value as it was at
        // this composition, which stays current because typing recomposes profiles.
        outlinedButton("Save profile", ProfileAction(config, name, message, 4))
        outlinedButton("Delete profile", ProfileAction(config, name.value, message))
    }
    outlinedButton("Restore defaults", RestoreDefaultsAction(config, host, port, user, baseUrl, message))
    // An empty message shows nothing. Both profile actions and restore defaults are handed
    // message.
    if (message.value.isNotEmpty()) Text(message.value, color = AppColors.color(AppColors.titleColor(currentComposer)))
}

/** The status card: proxy state, cellular state, theme and the power control. */
@Composable
@NonRestartableComposable
fun proxyStatusRow(item: ItemModel, state: ProxyState, theme: ThemeValues, onPower: () -> Any?, onMobileData: () -> Any?, onTheme: () -> Any?) {
    // A restart group of its own, so the status card can be redrawn without the rest of the
    // screen.
    val c = currentComposer.startRestartGroup(0x50_53_52)
    card {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("DataProxy", Modifier.weight(1f), style = MaterialTheme.typography.titleLarge, color = AppColors.color(AppColors.titleColor(currentComposer)))
            themedAction(theme, onTheme)
        }
        // Text and colour are chosen together. A running proxy shows "Running on" its address and
        // port in the download colour, and a failure shows its message in the error colour.
        val (text, color) = when (state) {
            is ProxyRunning -> "Running on ${state.bindAddress}:${state.port}" to AppColors.downloadColor
            is ProxyFailed -> "Failed: ${state.message}" to AppColors.errorColor
            else -> "Stopped" to AppColors.bodyColor(currentComposer)
        }
        Text(text, style = MaterialTheme.typography.titleMedium, color = AppColors.color(color))
        Text(cellularText(item), color = AppColors.color(AppColors.bodyColor(currentComposer)))
        // The settings shortcut shows only when mobile data is off or cannot be read.
        if (item is MobileDataOff || item is MobileDataUnavailable) textButton("Mobile data settings", onMobileData)
        // The label follows state, but a click always goes to onPower, which must tell start from
        // stop itself.
        Button(onClick = onPower.asLambda(), Modifier.padding(top = 8.dp)) { Text(if (state is ProxyRunning) "Stop" else "Start") }
    }
    // ItemEditorContent gets the same six arguments, which is what lets the runtime redraw the
    // card alone.
    c.endRestartGroup()?.updateScope(ItemEditorContent(item, state, theme, onPower, onMobileData, onTheme, 0).asLambda())
}

/**
 * MobileGeneration adds the operator after a middle dot only when it is non-empty. ("4G", "")
 * gives "Mobile data: 4G", and ("5G", "X") gives "Mobile data: 5G · X". TunnelIdle falls through
 * to the else branch.
 */
private fun cellularText(item: ItemModel): String = when (item) {
    is MobileDataOff -> "Mobile data is off"
    is MobileDataUnavailable -> "Mobile data unavailable"
    is MobileOperator -> "Mobile data: " + item.operator
    is MobileGeneration -> "Mobile data: " + item.generation + if (item.operator.isEmpty()) "" else " · " + item.operator
    else -> "Mobile data: not checked yet"
}

/** One rate with its icon; a click runs [onClick] (the rate unit toggle). */
@Composable
fun speedRow(label: String, icon: ImageVector, bytesPerSecond: Long, color: Long, unit: RateUnit, onClick: () -> Any?, modifier: Modifier) {
    // The whole row is clickable, not just the number.
    Row(modifier.clickable(onClick = onClick.asLambda()), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, Modifier.size(20.dp), tint = AppColors.color(color))
        Column(Modifier.padding(start = 8.dp)) {
            Text(label, style = MaterialTheme.typography.bodySmall, color = AppColors.color(AppColors.bodyColor(currentComposer)))
            Text(formatRate(bytesPerSecond, unit), style = MaterialTheme.typography.titleMedium, color = AppColors.color(color))
        }
    }
}

/** The theme mode's button; a click cycles it. */
@Composable
@NonRestartableComposable
fun themedAction(theme: ThemeValues, onClick: () -> Any?) {
    val c = currentComposer.startRestartGroup(0x54_41_63)
    // Shows the mode's enum name, for example "Theme: Dark".
    textButton("Theme: " + theme.name, onClick)
    c.endRestartGroup()?.updateScope(ThemeContentRunner(theme, onClick, 0, 0).asLambda())
}

/** [content] in the colours of [theme]: Material's scheme and the palette AppColors reads. */
@Composable
@NonRestartableComposable
fun themedContent(theme: ThemeValues, content: @Composable () -> Unit) {
    val c = currentComposer.startRestartGroup(0x54_43_74)
    // Any mode other than Light or Dark follows the system setting.
    val dark = when (theme) {
        ThemeValues.Light -> false
        ThemeValues.Dark -> true
        else -> isSystemInDarkTheme()
    }
    val palette = if (dark) AppColors.Dark else AppColors.Light
    val primary = AppColors.color(AppColors.primary)
    // One primary colour feeds both schemes, and the other scheme colours keep Material's dark or
    // light defaults.
    val scheme = if (dark) darkColorScheme(primary = primary) else lightColorScheme(primary = primary)
    MaterialTheme(colorScheme = scheme) {
        // Content reads the palette through LocalPalette, so the screen's AppColors lookups follow
        // this theme.
        CompositionLocalProvider(AppColors.LocalPalette provides palette) {
            // The surface sets the palette's body colour as the default content colour, so a Text
            // given no colour uses it.
            Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, contentColor = AppColors.color(palette.body),
                content = content)
        }
    }
    // ThemeContentRunner case 1 serves this function, while themedAction uses case 0 of the same
    // class.
    c.endRestartGroup()?.updateScope(ThemeContentRunner(theme, content.asLambda(), 0, 1).asLambda())
}

/** A card: the palette's background, a border and padding. */
@Composable
fun card(content: @Composable ColumnScope.() -> Unit) {
    // One shape is shared by the background and the border, so the two corners line up.
    val shape = RoundedCornerShape(16.dp)
    Column(
        Modifier.fillMaxWidth().background(AppColors.color(AppColors.backgroundColor(currentComposer)), shape)
            .border(1.dp, AppColors.color(AppColors.borderColor(currentComposer)), shape).padding(16.dp),
        content = content,
    )
}

/** A text button labelled by ContentLambda2's TextButton label. */
@Composable
fun textButton(text: String, onClick: () -> Any?) {
    // ContentLambda2 case 0 draws text as the label. The fixed key is safe because each textButton
    // call sits in its own group.
    TextButton(onClick.asLambda(), content = lambdaOf(0x54_42_74, ContentLambda2(0, text)))
}

/** An outlined button labelled by ContentLambda2's OutlinedButton label. */
@Composable
fun outlinedButton(text: String, onClick: () -> Any?) {
    // ContentLambda2 case 1 draws the label, the same way textButton uses case 0.
    OutlinedButton(onClick.asLambda(), content = lambdaOf(0x4f_42_74, ContentLambda2(1, text)))
}

/** A content lambda class, remembered as the composable lambda of its slot. */
@Composable
private fun <T> lambdaOf(key: Int, block: Any): T = rememberComposableLambda(key, true, block).asLambda()

/** A StateFlow's value as a MutableState the actions read. */
@Composable
private fun <T> StateFlow<T>.mutableState(): MutableState<T> {
    // remember(this) gives a different flow a fresh state seeded with that flow's current value.
    val state = remember(this) { mutableStateOf(value) }
    // Keyed on the flow too, so a new flow cancels the old collector. Until the first emission,
    // the state holds the value read at creation.
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

fun formatBytes(bytes: Long): String {
    // Counts below 1024 stay whole, so 512 gives "512 B".
    if (bytes < 1024) return "$bytes B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = bytes / 1024.0
    var i = 0
    // Divides by 1024 until under 1024 or at TB. 1536 gives "1.5 KB", 5,242,880 gives "5.0 MB",
    // and anything larger stays in TB, for example 2048 TB.
    while (value >= 1024 && i < units.size - 1) {
        value /= 1024
        i++
    }
    // Locale.US keeps the decimal separator a dot whatever the phone's language.
    return String.format(Locale.US, "%.1f %s", value, units[i])
}

fun formatRate(bytesPerSecond: Long, unit: RateUnit): String =
    if (unit == RateUnit.Mbps) String.format(Locale.US, "%.2f Mbps", bytesPerSecond * 8 / 1_000_000.0) else formatBytes(bytesPerSecond) + "/s"
