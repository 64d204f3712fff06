// Bridge: kotlin.ResultKt.throwOnFailure.
package runtime;

public final class LogHolder {
    private LogHolder() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
