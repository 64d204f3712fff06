/*
 * A CoroutineExceptionHandler built on AbstractCoroutineContextElement, so it can be added to a
 * scope's context under the key it is given.
 */
package socks5;

import android.util.Log;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * The app's CoroutineExceptionHandler. Kind 1 is the one of Socks5Server.stop's teardown scope: a
 * failure there is logged, as the server is going away anyway.
 */
public final class TeardownExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;

    public TeardownExceptionHandler(CoroutineContext.Key key, int kind) {
        super(key);
        this.kind = kind;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // Every kind is logged the same way; the handler only logs and never rethrows.
        Log.w("Socks5Server", "teardown failed", exception);
    }
}
