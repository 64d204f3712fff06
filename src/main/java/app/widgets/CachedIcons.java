package app.widgets;

import androidx.compose.ui.graphics.vector.ImageVector;

/** The Material icons the screen draws from their paths, each built on first use and kept here. */
public final class CachedIcons {
    public static ImageVector arrowDownward;
    public static ImageVector arrowUpward;
    public static ImageVector lightbulb;
    public static ImageVector refresh;

    private CachedIcons() {
    }
}
