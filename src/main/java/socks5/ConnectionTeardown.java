/*
 * Coroutine body that closes a fixed list of sessions one after another, then logs how many were
 * swept. Socks5Server.stop launches it with a snapshot of its live connections, so stop returns
 * without waiting for the closes.
 */
package socks5;

import android.util.Log;
import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConnectionTeardown extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final List connections;

    public ConnectionTeardown(List list, Continuation completion) {
        super(2, completion);
        this.connections = list;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create builds a fresh copy bound to the scope, and its body runs to the end right here
        // because it has no suspension point.
        ConnectionTeardown connectionTeardown = (ConnectionTeardown) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        connectionTeardown.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ConnectionTeardown connectionTeardown = new ConnectionTeardown(this.connections, completion);
        connectionTeardown.scope = value;
        return connectionTeardown;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scopeBase = (CoroutineScope) this.scope;
        List list = this.connections;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Session session = (Session) it.next();
            try {
                // A failing close is wrapped into a failure value that is thrown away, so one bad
                // session does not stop the others from being closed.
                session.close();
            } catch (Throwable error) {
                ResultKt.createFailure(error);
            }
        }
        // The count is the list size, so it includes sessions whose close failed.
        Log.i("Socks5Server", "teardown swept " + list.size() + " connection(s)");
        return Unit.INSTANCE;
    }
}
