/*
 * Starts two relay coroutines over the session's sockets, passed in opposite orders, and returns
 * both outcomes as one Result.
 */
package socks5

import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Relays both directions concurrently and waits for the two relays to finish.
suspend fun CoroutineScope.ConnectionHandler(session: Session, socket: Socket): Result<List<Any?>> {
    val remoteSocket = session.remoteSocket
    val connection = session.connection
    val d = async(block = block(DownlinkRelay(session, remoteSocket, socket, connection, null)))
    val u = async(block = block(UplinkRelay(session, socket, remoteSocket, connection, null)))
    // awaitAll throws on the first relay that fails, and runCatching returns that as a failed
    // Result instead of throwing.
    return runCatching {
        listOf(d, u).awaitAll()
    }
}
