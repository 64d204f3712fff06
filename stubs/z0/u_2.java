// Stands for SemanticsPropertiesKt.$$delegatedProperties (package-private there): the semantics properties' KProperty slots, only read into unused locals.
package z0;

import kotlin.reflect.KProperty;

public final class u_2 {
    public static final KProperty[] a = new KProperty[23];
}
