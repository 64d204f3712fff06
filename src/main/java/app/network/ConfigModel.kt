package app.network

/** An address the proxy can bind to, with its interface name. */
data class ConfigModel(
    @JvmField val bindAddress: String,
    @JvmField val name: String,
    @JvmField val matchesPrefix: Boolean = false,
)

/** The view model's name for [ConfigModel]. */
typealias InterfaceEntry = ConfigModel

/** Names of the interfaces other devices usually reach the phone on: Wi-Fi, hotspot, USB and Ethernet. */
val preferredInterfacePrefixes: List<String> = listOf("wlan", "swlan", "ap", "rndis", "eth")
