/*
 * Defines the keep-alive steps the screen shows, each with a title and a description. key is built
 * from the constant's name, so renaming a constant loses its stored done flag. The keep-alive
 * dialog also reads steps by position (2, 3 and 4 are AutoStart, BackgroundActivity and
 * LockInRecents), so reordering the constants breaks it.
 */
package app.antikill

/**
 * The keep-alive steps, in the order the screen lists them. A step done is stored in
 * "dataproxy_prefs" under "antikill_step_" plus its name.
 */
enum class AntiKillStep(@JvmField val title: String, @JvmField val description: String) {
    Notifications("Notifications", "Lets the proxy keep its ongoing notification, which keeps the service in the foreground."),
    BatteryOptimization("Battery optimisation", "Exempts DataProxy from Doze, so it keeps its network while the screen is off."),
    AutoStart("Auto-start", "Lets the phone start DataProxy again after the system stops it."),
    BackgroundActivity("Background activity", "Allows DataProxy to run in the background without limits."),
    LockInRecents("Lock in Recents", "Lock DataProxy's card in the Recents screen so that clearing it leaves the app running.");

    /** The shared-preferences key that marks this step done. */
    val key: String get() = "antikill_step_$name"
}
