// Bridge: kotlinx.coroutines.CoroutineExceptionHandler.Key.
package jobs;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ContextKey {
    public static final CoroutineExceptionHandler.Key INSTANCE = CoroutineExceptionHandler.Key;

    private ContextKey() {
    }
}
