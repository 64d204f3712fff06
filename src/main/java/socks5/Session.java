/*
 * Holds one client's state, plus two operations. resolveTarget is a suspending lookup that takes a
 * Continuation argument and keeps its progress in a label-driven frame. relay is the blocking copy
 * loop for one direction. close can run from any thread and ends both sockets, which is how a
 * failure in one relay direction, or a UDP association's release, also ends the other. connect
 * sets remoteSocket and connection after construction.
 */
package socks5;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;

import app.network.NetworkResolver;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import metrics.Meter;

/**
 * One client of the server: its accepted socket, the outbound socket that CONNECT opens on the
 * cellular network, and the tracker's entry that counts its bytes.
 */
public final class Session {
    public final Socket client;
    public final NetworkResolver cellular;
    public final ConnectionTracker tracker;
    public final CoroutineScope scope;
    public final Meter meter;
    /**
     * volatile, so a close() on another thread sees the socket that connect stored.
     */
    public volatile Socket remoteSocket;
    public volatile Connection connection;

    public Session(Socket client, NetworkResolver cellular, ConnectionTracker tracker, CoroutineScope scope, Meter meter) {
        this.client = client;
        this.cellular = cellular;
        this.tracker = tracker;
        this.scope = scope;
        this.meter = meter;
    }

    /** Closes the client socket and the outbound one; each call closes what is open by then. */
    public final void close() {
        closeQuietly(this.client);
        // null when no outbound socket was opened, which closeQuietly skips.
        closeQuietly(this.remoteSocket);
    }

    /**
     * An IOException from one close is swallowed, so close() still reaches the second socket.
     */
    private static void closeQuietly(Socket socket) {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Suspends until the target's address is known, and returns it as an unboxed kotlin.Result: the
     * InetAddress, or a failure when the name gives no usable address. Literal addresses return at
     * once; a domain is resolved by DomainResolver on Dispatchers.IO, and without a global IPv6
     * address the first IPv4 answer is taken. ResolveContinuation enters again with a null address
     * once that lookup resumes.
     */
    public final Object resolveTarget(Address address, Continuation continuation) {
        ResolveContinuation frame;
        // A ResolveContinuation whose label has the sign bit set is this call being resumed: the
        // bit is cleared and its saved label and result are used. Any other continuation means a
        // fresh call, which gets a new frame wrapping the caller's.
        if (continuation instanceof ResolveContinuation && (((ResolveContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ResolveContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResolveContinuation(this, continuation);
        }
        // On resume, result holds what the lookup produced, which may be a failed Result.
        Object result = frame.result;
        try {
            switch (frame.label) {
                case 0:
                    if (address instanceof Ipv4Address) {
                        // Literal addresses never suspend and return the InetAddress itself.
                        return ((Ipv4Address) address).addr;
                    }
                    if (address instanceof Ipv6Address) {
                        return ((Ipv6Address) address).addr;
                    }
                    // label is set before the call, so a resume lands in case 1.
                    frame.label = 1;
                    result = BuildersKt.withContext(Dispatchers.getIO(), new DomainResolver(this, address, null), frame);
                    // Suspended: the caller receives the marker, and the frame takes over when the
                    // lookup completes.
                    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                    // The lookup finished without suspending, so result already holds its list.
                    break;
                case 1:
                    // A failed lookup throws here and leaves through the catch as a failure.
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            boolean ipv6 = this.cellular.hasGlobalIpv6Address();
            for (Object candidate : (List) result) {
                if (ipv6 || !(candidate instanceof Inet6Address)) {
                    return candidate;
                }
            }
            // Reached on an empty answer, or when every answer is IPv6 and there is no global IPv6
            // address.
            throw new UnknownHostException("no usable address");
        } catch (Throwable error) {
            // Every throwable, including the one above, is returned as a failed Result instead of
            // being thrown.
            return ResultKt.createFailure(error);
        }
    }

    /**
     * Copies in to out until in ends, and reports each count to callback and to the meter (as
     * upload when socket is the outbound one). At the end socket's output is shut down, so its peer
     * sees the end too; a failure closes the session, which ends the other direction as well.
     */
    public static void relay(Session session, InputStream in, OutputStream out, Socket socket, Function1 callback) throws IOException {
        // Compared once, at the start, against the outbound socket that connect set.
        boolean upload = socket == session.remoteSocket;
        // Each read moves at most 16384 bytes.
        byte[] buffer = new byte[16384];
        try {
            int count;
            while ((count = in.read(buffer)) >= 0) {
                out.write(buffer, 0, count);
                // For example, a 1000-byte read on the upload side writes 1000 bytes, passes 1000
                // to callback, and records 1000 up and 0 down.
                callback.invoke(count);
                session.meter.recordTraffic(upload ? count : 0, upload ? 0 : count);
            }
            // shutdownOutput throws on a closed socket, so it is skipped once the session has been
            // closed.
            if (!socket.isClosed()) {
                socket.shutdownOutput();
            }
        } catch (IOException error) {
            // Closing the session's sockets makes the other direction's blocked read end as well.
            session.close();
            throw error;
        }
    }
}
