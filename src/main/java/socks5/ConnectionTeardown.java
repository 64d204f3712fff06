package socks5;

import java.util.Iterator;
import java.util.List;

import android.util.Log;

import coroutines.SuspendLambdaBase;
import functions.Function2;
import continuation.ContinuationBase;
import jobs.ScopeBase;
import support.LogHolder;
import core.Unit;

/**
 * Closes a snapshot list of sessions, one after another, in the coroutine it is launched in.
 */
public final class ConnectionTeardown extends SuspendLambdaBase implements Function2 {
    public Object scope;
    public final List connections;

    public ConnectionTeardown(List list, ContinuationBase continuationBase) {
        super(2, continuationBase);
        this.connections = list;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ConnectionTeardown connectionTeardown = (ConnectionTeardown) create((ContinuationBase) continuation, (ScopeBase) obj);
        Unit unit = Unit.INSTANCE;
        connectionTeardown.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ContinuationBase create(ContinuationBase continuationBase, Object obj) {
        ConnectionTeardown connectionTeardown = new ConnectionTeardown(this.connections, continuationBase);
        connectionTeardown.scope = obj;
        return connectionTeardown;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LogHolder.throwOnFailure(obj);
        ScopeBase scopeBase = (ScopeBase) this.scope;
        List list = this.connections;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Session session = (Session) it.next();
            try {
                session.close();
            } catch (Throwable error) {
                LogHolder.logError(error);
            }
        }
        // The count logged is the list size, so it includes sessions whose close failed.
        Log.i("Socks5Server", "teardown swept " + list.size() + " connection(s)");
        return Unit.INSTANCE;
    }
}
