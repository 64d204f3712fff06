/*
 * Runs a listening socket on a bind address and port, accepts clients through an accept loop, and
 * samples traffic with a Meter, all inside one IO-bound coroutine scope. start binds the listener
 * and launches the accept loop and the meter. stop closes the listener and hands the current live
 * connections to a separate teardown coroutine. It then cancels the accept job and the whole
 * scope. The running flag makes stop act once for each successful start.
 */
package socks5;

import android.util.Log;
import app.network.NetworkResolver;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import metrics.Meter;
import proxy.ProxyHandler;

public final class Socks5Server {
    public ServerSocket serverSocket;
    public final int port;
    public final CoroutineScope scope;
    public Job acceptJob;
    public final Meter meter;
    public final NetworkResolver cellular;
    public volatile boolean running;
    public final AtomicInteger nextId;
    public final ConcurrentHashMap.KeySetView liveConnections;
    public final AtomicBoolean stopped;
    public final String bindAddress;
    public final ProxyHandler handler;
    public final ConnectionTracker registry;

    public Socks5Server(String bindAddress, int port, NetworkResolver cellular, ConnectionTracker registry, ProxyHandler handler, Meter meter) {
        Intrinsics.checkNotNullParameter(bindAddress, "bindAddress");
        Intrinsics.checkNotNullParameter(cellular, "cellular");
        Intrinsics.checkNotNullParameter(registry, "registry");
        this.bindAddress = bindAddress;
        this.port = port;
        this.cellular = cellular;
        this.registry = registry;
        this.handler = handler;
        this.meter = meter;
        CompletableJob newSupervisorJob = SupervisorKt.SupervisorJob(null);
        // A SupervisorJob keeps one failing child from cancelling its siblings, and Dispatchers.IO
        // suits the blocking socket calls made under this scope.
        this.scope = CoroutineScopeKt.CoroutineScope(newSupervisorJob.plus(Dispatchers.getIO()));
        this.nextId = new AtomicInteger(0);
        // A concurrent key set, so stop can copy it without locking.
        this.liveConnections = ConcurrentHashMap.newKeySet();
        this.stopped = new AtomicBoolean(false);
    }

    /**
     * Opens the listener on bindAddress:port (IOException when it cannot be bound), marks the
     * server running, and launches acceptLoop as acceptJob and the meter's sampling in scope; stop()
     * ends them all. Call it once.
     */
    public final void start() throws IOException {
        ServerSocket socket = new ServerSocket();
        try {
            // SO_REUSEADDR has to be set before bind; it lets the port be bound again soon after
            // an earlier listener on it has closed.
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(InetAddress.getByName(this.bindAddress), this.port));
        } catch (IOException error) {
            // Closing the socket before rethrowing means a failed start leaves no open socket and
            // sets no state.
            socket.close();
            throw error;
        }
        this.serverSocket = socket;
        this.running = true;
        // The job is kept so that stop can cancel the accept loop.
        this.acceptJob = ProtocolKt.launchAcceptLoop(this, socket);
        this.meter.start(this.scope);
    }

    public final void stop() {
        if (!this.running) {
            return;
        }
        // Clearing the flag first makes a second or concurrent stop return at once.
        this.running = false;
        this.stopped.set(true);
        try {
            ServerSocket serverSocket = this.serverSocket;
            if (serverSocket != null) {
                // Closing the listener unblocks any accept call that is waiting on it, which makes
                // that call throw.
                serverSocket.close();
            }
        } catch (Throwable error) {
            // Close errors are swallowed so the rest of shutdown still runs.
            ResultKt.createFailure(error);
        }
        this.serverSocket = null;
        ConcurrentHashMap.KeySetView keySetView = this.liveConnections;
        Intrinsics.checkNotNullExpressionValue(keySetView, "liveConnections");
        // Takes a snapshot, so the teardown works on a fixed list even if the set changes
        // afterwards.
        List list = CollectionsKt.toList(keySetView);
        if (!list.isEmpty()) {
            Log.i("Socks5Server", "closing " + list.size() + " live connection(s)");
            CoroutineDispatcher dispatcher = RelayDispatchers.dispatcher;
            // The teardown runs in its own scope on RelayDispatchers.dispatcher, so cancelling
            // this.scope below does not cancel it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher.plus(new TeardownExceptionHandler(CoroutineExceptionHandler.Key, 1))), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConnectionTeardown(list, null));
        }
        Job job = this.acceptJob;
        if (job != null) {
            job.cancel(null);
        }
        this.acceptJob = null;
        // Cancelling the scope also ends the meter's sampling and any other coroutine launched in
        // it.
        CoroutineScopeKt.cancel(this.scope, null);
        Log.i("Socks5Server", "stopped");
    }
}
