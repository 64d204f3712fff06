// Bridge: kotlin.ResultKt; logError is createFailure (the failure of a runCatching).
package support;

import kotlin.ResultKt;

public final class LogHolder {
    private LogHolder() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object logError(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
