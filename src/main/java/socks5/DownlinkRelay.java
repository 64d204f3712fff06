/*
 * Coroutine body that pumps bytes from clientSocket's input stream into remoteSocket's output
 * stream through Session.relay. Each byte count is reported to the tracker as download through a
 * kind-1 ConnectionCallback. The body runs once, blocking on the streams until relay returns, and
 * any failure propagates out of the coroutine.
 */
package socks5;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DownlinkRelay extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Session server;
    public final Socket clientSocket;
    public final Socket remoteSocket;
    public final Connection connection;

    public DownlinkRelay(Session session, Socket socket, Socket socket2, Connection connection, Continuation completion) {
        super(2, completion);
        this.server = session;
        this.clientSocket = socket;
        this.remoteSocket = socket2;
        this.connection = connection;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy built by create straight away.
        DownlinkRelay downlinkRelay = (DownlinkRelay) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        downlinkRelay.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies all four fields, so each run gets its own continuation but shares the same
        // sockets and connection.
        return new DownlinkRelay(this.server, this.clientSocket, this.remoteSocket, this.connection, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            InputStream inputStream;
            OutputStream outputStream;
            // A failed resume result is rethrown here, before any stream is opened.
            ResultKt.throwOnFailure(result);
            inputStream = this.clientSocket.getInputStream();
            // getInputStream is declared non-null; this check fails fast if the platform ever
            // returns null.
            Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
            Socket socket = this.remoteSocket;
            outputStream = socket.getOutputStream();
            Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream(...)");
            Connection connection = this.connection;
            Session session = this.server;
            // remoteSocket is passed to relay along with the streams; kind 1 in the callback
            // routes counts to recordDownload.
            Session.relay(session, inputStream, outputStream, socket, new ConnectionCallback(connection, session, 1));
            return Unit.INSTANCE;
        } catch (Throwable error) {
            // Any failure, checked IOException included, escapes unchanged, so the coroutine
            // completes exceptionally instead of returning Unit.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
