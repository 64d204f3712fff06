// Stand-in: the icon cache fields of Icons.Rounded.Lightbulb (j) and Icons.Rounded.Refresh (l).
package O1;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class a {
    public static ImageVector j;
    public static ImageVector l;

    private a() {
    }
}
