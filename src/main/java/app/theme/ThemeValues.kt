package app.theme

/** The screen's theme choice, stored under "theme_mode" by [value]. */
enum class ThemeValues(@JvmField val value: String) {
    System("system"),
    Light("light"),
    Dark("dark"),
}
