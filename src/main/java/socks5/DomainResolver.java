/*
 * A suspendable block that looks up the host name of a DomainAddress through the session's
 * cellular resolver and returns the resolver's list as its result.
 */
package socks5;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DomainResolver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Session session;
    /**
     * Must be a DomainAddress at run time; any other Address fails the cast in invokeSuspend.
     */
    public final Address address;

    public DomainResolver(Session session, Address address, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.address = address;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DomainResolver(this.session, this.address, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the block was resumed with a failure, before any lookup is made.
        kotlin.ResultKt.throwOnFailure(result);
        return this.session.cellular.resolveHost(((DomainAddress) this.address).host);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DomainResolver) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
