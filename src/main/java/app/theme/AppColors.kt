package app.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The screen's colours, packed as the Long of a Compose Color. The accent colours stay the same in
 * every theme; the getters that take the composer read the palette [ProxyScreens.themedContent]
 * provides for the theme mode.
 */
object AppColors {
    @JvmField val primary: Long = argb(0xFF1E88E5)
    @JvmField val downloadColor: Long = argb(0xFF2E7D32)
    @JvmField val uploadColor: Long = argb(0xFFEF6C00)
    @JvmField val errorColor: Long = argb(0xFFD32F2F)

    /** One theme's colours. */
    class Palette(
        @JvmField val background: Long,
        @JvmField val border: Long,
        @JvmField val title: Long,
        @JvmField val body: Long,
        @JvmField val idleTint: Long,
    )

    @JvmField val Light = Palette(argb(0xFFFFFFFF), argb(0xFFD0D7E2), argb(0xFF101418), argb(0xFF3D4450), argb(0xFF8A919C))
    @JvmField val Dark = Palette(argb(0xFF1B1F24), argb(0xFF3A414B), argb(0xFFF1F3F6), argb(0xFFC4CAD3), argb(0xFF6E7681))

    /** The palette of the theme mode in force; Light outside a themed screen. */
    @JvmField val LocalPalette = staticCompositionLocalOf { Light }

    @JvmStatic fun backgroundColor(composer: Composer): Long = palette(composer).background

    @JvmStatic fun borderColor(composer: Composer): Long = palette(composer).border

    @JvmStatic fun titleColor(composer: Composer): Long = palette(composer).title

    @JvmStatic fun bodyColor(composer: Composer): Long = palette(composer).body

    @JvmStatic fun refreshActiveTint(composer: Composer): Long = primary

    @JvmStatic fun refreshIdleTint(composer: Composer): Long = palette(composer).idleTint

    @OptIn(InternalComposeApi::class)
    @JvmStatic fun palette(composer: Composer): Palette = composer.consume(LocalPalette)

    /** A packed colour as a Compose Color. */
    @JvmStatic fun color(packed: Long): Color = Color(packed.toULong())

    private fun argb(value: Long): Long = Color(value.toInt()).value.toLong()
}
