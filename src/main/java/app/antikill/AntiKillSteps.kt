/*
 * Opens the system screens behind the keep-alive steps. Each public opener hands openFirst a fixed
 * list of intents for its step. openFirst starts the first intent the phone accepts, and when none
 * starts it shows the app's own details page instead. Every failure is swallowed, so callers never
 * learn which page opened or whether any did.
 */
package app.antikill

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens each keep-alive step's system page. A step tries its pages in order until one starts (the
 * makers' pages exist on their phones only), and falls back to the app's own settings page.
 */
object AntiKillSteps {
    /** Makers' auto-start managers. */
    private val autoStartPages = listOf(
        component("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        component("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        component("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        component("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        component("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"),
    )

    /** Makers' background-activity pages, then Android's battery optimisation list. */
    private val backgroundPages = listOf(
        component("com.samsung.android.lool", "com.samsung.android.sm.battery.ui.BatteryActivity"),
        component("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
        component("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"),
        Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
    )

    /** Makers' pages about locking apps in Recents. */
    private val lockInRecentsPages = listOf(
        component("com.miui.securitycenter", "com.miui.powercenter.PowerSettings"),
        component("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity"),
    )

    @JvmStatic fun openAutoStartSettings(context: Context) = openFirst(context, autoStartPages)

    /**
     * The list ends with the platform's battery-optimisation list, so a phone with none of the
     * maker pages still reaches a system screen before the app-page fallback.
     */
    @JvmStatic fun openBackgroundSettings(context: Context) = openFirst(context, backgroundPages)

    @JvmStatic fun openLockInRecentsSettings(context: Context) = openFirst(context, lockInRecentsPages)

    /** The app's details page in the system settings. */
    @JvmStatic fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        // runCatching swallows a failure to start the page, so the caller gets no sign that
        // nothing opened.
        runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    private fun openFirst(context: Context, pages: List<Intent>) {
        for (page in pages) {
            // Each entry is copied into a new Intent before the new-task flag is added, so the
            // shared list stays unchanged. The flag is needed because context need not be an
            // activity. A page whose activity is missing on this phone throws, and the loop then
            // tries the next one.
            if (runCatching { context.startActivity(Intent(page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }.isSuccess) return
        }
        openAppSettings(context)
    }

    /**
     * Builds an explicit intent naming one package and class. Starting it throws on phones without
     * that activity, which is what openFirst's loop relies on.
     */
    private fun component(pkg: String, cls: String) = Intent().setComponent(ComponentName(pkg, cls))
}
