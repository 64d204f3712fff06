/*
 * Continuation object that carries the suspended state of Session.resolveTarget and re-enters that
 * method when resumed.
 */
package socks5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final Session session;

    public ResolveContinuation(Session session, Continuation continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before resolveTarget is re-entered with null as its first
        // argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.session.resolveTarget(null, this);
        // A suspension marker passes through; any other result is wrapped in a Result.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : ProtocolKt.boxResult(outcome);
    }
}
