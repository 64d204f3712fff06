// Bridge: kotlin.ResultKt; b is createFailure, d is throwOnFailure.
package z0;

import kotlin.ResultKt;

public final class p_2 {
    private p_2() {
    }

    public static Object b(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void d(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
