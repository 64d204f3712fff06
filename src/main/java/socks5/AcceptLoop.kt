/*
 * Runs the server's accept loop, turning each accepted socket into a Session that runs in its own
 * coroutine on server.scope. The shared counter nextId caps live sessions at 512: it is raised
 * before a session is launched and lowered when its job completes. Each session is added to
 * liveConnections before launch and re-checked against server.running, so a shutdown that starts
 * meanwhile can still find and close it. Each connection coroutine does the handshake, reads a
 * request and dispatches it by SOCKS5 command code. If the loop ends while the server should still
 * be running, onFatal is reported once.
 */
package socks5

import android.util.Log
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "Socks5Server"

internal suspend fun CoroutineScope.acceptLoop(server: Socks5Server, serverSocket: ServerSocket) {
    try {
        var consecutiveErrors = 0
        while (server.running) {
            val client = try {
                serverSocket.accept()
            } catch (e: IOException) {
                // A stopping server or a closed socket makes accept throw, so that case ends the
                // loop instead of counting as an error.
                if (!server.running || serverSocket.isClosed) break
                consecutiveErrors++
                if (consecutiveErrors > 20) {
                    Log.e(TAG, "accept failing persistently, giving up: ${e.message}")
                    break
                }
                Log.w(TAG, "accept error, continuing: ${e.message}")
                // The back-off grows with the streak, so the third failure in a row waits 150 ms;
                // the 21st failure ends the loop.
                delay(50L * consecutiveErrors)
                continue
            }
            consecutiveErrors = 0

            // Reject when at capacity; otherwise reserve a slot.
            if (server.nextId.get() >= 512) {
                Log.w(TAG, "at capacity (512), rejecting ${client.remoteSocketAddress}")
                runCatching { client.close() }
                continue
            }
            // nextId counts live sessions and is used as the capacity gauge, not as an identifier.
            server.nextId.incrementAndGet()

            // Register immediately so a shutdown in progress can see it.
            val session = Session(
                client,
                server.cellular,
                server.registry,
                server.scope,
                server.meter
            )
            server.liveConnections.add(session)

            // Re-check: shutdown may have started between accept() and registration.
            if (!server.running) {
                // Undoes the registration and the reserved slot, since no job will run to release
                // them.
                server.liveConnections.remove(session)
                server.nextId.decrementAndGet()
                runCatching { session.close() }
                break
            }

            val job = server.scope.launch(connectionContext) {
                try {
                    client.tcpNoDelay = true
                    // With a 15-second read timeout, a stalled client makes reads throw, which
                    // ends the coroutine through the finally block.
                    client.soTimeout = 15_000
                    val inputStream =
                        DataInputStream(client.inputStream)
                    val outputStream =
                        DataOutputStream(client.outputStream)

                    // ---- Handshake, then read the request ----
                    val greeting = if (handshake(session, inputStream, outputStream)) {
                        readRequest(session, inputStream, outputStream) ?: return@launch
                    } else {
                        return@launch
                    }

                    // ---- Command dispatch ----
                    when (greeting.command) {
                        // SOCKS5 command codes: 0x01 is CONNECT and 0x03 is UDP ASSOCIATE; any
                        // other command gets reply code 0x07.
                        0x01 -> connect(session, greeting.address, outputStream)
                        0x03 -> udpAssociate(session, inputStream, outputStream)
                        else -> sendReply(outputStream, 0x07, null)
                    }
                } catch (e: Throwable) {
                    Log.d("Socks5Conn", "connection error: ${e.message}")
                } finally {
                    session.close()
                    session.connection?.let { session.tracker.removeConnection(it) }
                }
            }
            // The handler also runs when the job fails or is cancelled, so the slot is released in
            // those cases too.
            job.invokeOnCompletion {
                // unregister the finished session and free its slot
                server.liveConnections.remove(session)
                server.nextId.decrementAndGet()
            }
        }
    } finally {
        Log.i(TAG, "accept loop exited")
        // If the loop ends while the server is still meant to be running, fire the
        // one-shot fatal signal.
        if (server.running && server.stopped.compareAndSet(false, true)) {
            // compareAndSet lets only one caller set stopped, so onFatal fires at most once.
            server.handler.onFatal(IOException("accept loop exited unexpectedly"))
        }
    }
}
