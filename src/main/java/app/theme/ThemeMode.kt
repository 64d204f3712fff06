package app.theme

/** The view model's name for [ThemeValues]. */
typealias ThemeMode = ThemeValues
