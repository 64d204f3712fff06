// Stands for the empty alignment-lines map (MapsKt.emptyMap()) given to MeasureScope.layout.
package util;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class Alignment {
    public static final Map DEFAULT = MapsKt.emptyMap();
}
