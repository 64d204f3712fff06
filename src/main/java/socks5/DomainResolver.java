package socks5;

import kotlin.Unit;

public final class DomainResolver extends F1.j_2 implements L1.e_2 {
    public final Session session;
    public final Address address;

    public DomainResolver(Session session, Address address, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.address = address;
    }

    @Override
    public final kotlin.coroutines.Continuation j(kotlin.coroutines.Continuation continuation, Object obj) {
        return new DomainResolver(this.session, this.address, continuation);
    }

    @Override
    public final Object m(Object obj) {
        z0.p_2.d(obj);
        // address must be a DomainAddress, or the cast throws. The resolveHost result is returned
        // unchanged.
        return this.session.cellular.resolveHost(((DomainAddress) this.address).host);
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        // Runs the body directly on a fresh copy.
        return ((DomainResolver) j((kotlin.coroutines.Continuation) obj2, scope)).m(Unit.INSTANCE);
    }
}
