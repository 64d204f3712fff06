/*
 * A suspendable block that connects a given socket to an address and port with a 15-second connect
 * timeout. create builds a fresh copy with the same socket and target for each run, and invoke
 * runs that copy at once and returns Unit.
 */
package socks5;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SocketConnector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Socket socket;
    public final InetAddress address;
    public final int port;

    public SocketConnector(Socket socket, InetAddress address, int port, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.socket = socket;
        this.address = address;
        this.port = port;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new SocketConnector(this.socket, this.address, this.port, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            // connect blocks the running thread until the connection is made or 15000 ms pass,
            // after which it throws a timeout exception.
            this.socket.connect(new InetSocketAddress(this.address, this.port), 15000);
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // Checked exceptions such as IOException leave through sneakyThrow unchanged instead
            // of being wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SocketConnector socketConnector = (SocketConnector) create(scope, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        socketConnector.invokeSuspend(unit);
        // The body's return value is ignored; failures still reach the caller as thrown
        // exceptions.
        return unit;
    }

    /* Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
