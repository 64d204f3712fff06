/*
 * Carries out the SOCKS5 exchange for each client. handshake chooses and checks the auth method,
 * readRequest parses the request, and connect or udpAssociate serves it, each writing its reply
 * through sendReply. All of these read and write the client's blocking streams, and connect and
 * udpAssociate suspend until their relays end. The Session carries the sockets, tracker, meter and
 * scope between the steps, and its close ends a connection from any of them.
 */
package socks5

import android.content.Context
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.ConnectException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ResourceHandle

// The SOCKS5 steps (RFC 1928, and RFC 1929 for the username/password) that acceptLoop runs.

/** What each connection runs on (acceptLoop launches it with this). */
internal val connectionContext: CoroutineContext = RelayDispatchers.dispatcher

/** Launches acceptLoop on serverSocket in the server's scope (Socks5Server.start). */
fun launchAcceptLoop(server: Socks5Server, serverSocket: ServerSocket): Job =
    server.scope.launch { acceptLoop(server, serverSocket) }

/** A kotlin.Result holding value as it is (a Result.Failure makes it a failed one). */
fun boxResult(value: Any?): Any = Result.success(value)

/** One of the app's suspend lambda classes, run as the suspend block it implements. */
@Suppress("UNCHECKED_CAST")
internal fun block(lambda: Any): suspend CoroutineScope.() -> Unit = lambda as suspend CoroutineScope.() -> Unit

/**
 * Method choice: 0x02 (username/password) when auth_enabled is set in the app's preferences, else
 * 0x00; 0xFF ends the connection when the client does not offer it. Wrong credentials are refused.
 */
internal fun handshake(session: Session, input: DataInputStream, output: DataOutputStream): Boolean {
    // A version byte other than 5 ends the connection without a reply.
    if (input.readUnsignedByte() != 5) return false
    // The client's method list: a count byte, then that many method bytes.
    val methods = readBytes(input, input.readUnsignedByte())
    val prefs = session.cellular.context.getSharedPreferences("dataproxy_prefs", Context.MODE_PRIVATE)
    val method = if (prefs.getBoolean("auth_enabled", false)) 0x02 else 0x00
    // For example, with auth enabled, a client offering only 0x00 gets 5, 0xFF and false is
    // returned.
    if (methods.none { it.toInt() == method }) {
        output.write(byteArrayOf(5, 0xFF.toByte()))
        return false
    }
    output.write(byteArrayOf(5, method.toByte()))
    if (method == 0x00) return true
    // The username/password exchange has its own version, 1, followed by a length-prefixed
    // username and a length-prefixed password.
    if (input.readUnsignedByte() != 1) return false
    val username = String(readBytes(input, input.readUnsignedByte()), Charsets.UTF_8)
    val password = String(readBytes(input, input.readUnsignedByte()), Charsets.UTF_8)
    val accepted = username == prefs.getString("auth_username", "") &&
        password == prefs.getString("auth_password", "")
    // Status 0 accepts and 1 refuses; on a refusal, false is returned after the reply.
    output.write(byteArrayOf(1, if (accepted) 0 else 1))
    return accepted
}

/** The request's command and target; null (after reply 0x08) for an unknown address type. */
internal fun readRequest(session: Session, input: DataInputStream, output: DataOutputStream): Request? {
    if (input.readUnsignedByte() != 5) return null
    val command = input.readUnsignedByte()
    // The reserved byte is read and ignored.
    input.readUnsignedByte()
    val address = when (input.readUnsignedByte()) {
        0x01 -> Ipv4Address(InetAddress.getByAddress(readBytes(input, 4)), input.readUnsignedShort())
        // A domain is a length byte followed by that many UTF-8 bytes; every port is two bytes,
        // high byte first.
        0x03 -> DomainAddress(String(readBytes(input, input.readUnsignedByte()), Charsets.UTF_8), input.readUnsignedShort())
        0x04 -> Ipv6Address(InetAddress.getByAddress(readBytes(input, 16)), input.readUnsignedShort())
        else -> {
            sendReply(output, 0x08, null)
            return null
        }
    }
    // The command is not checked here; the caller acts on it.
    return Request(command, address)
}

/**
 * CONNECT: resolves the target, connects a socket bound to the cellular network, replies, and
 * relays both ways while the tracker counts. Replies 0x04 when the target does not resolve or
 * answer, 0x05 when it refuses, 0x03 without a cellular network.
 */
internal suspend fun connect(session: Session, address: Address, output: DataOutputStream) {
    // Each address type keeps its own port field, so the port is read per type.
    val port = when (address) {
        is Ipv4Address -> address.port
        is Ipv6Address -> address.port
        else -> (address as DomainAddress).port
    }
    // resolveTarget returns the unboxed Result when it does not suspend, and its continuation the boxed one.
    val outcome = session.resolveTarget(address)
    @Suppress("UNCHECKED_CAST")
    val target = ((if (outcome is Result<*>) outcome else boxResult(outcome)) as Result<InetAddress>).getOrElse {
        sendReply(output, 0x04, null)
        return
    }
    val socket = try {
        session.cellular.createBoundSocket()
    } catch (e: Exception) {
        sendReply(output, 0x03, null)
        return
    }
    // Stored before connecting, so a session close during the connect attempt also closes this
    // socket.
    session.remoteSocket = socket
    try {
        // SocketConnector runs on Dispatchers.IO, and connect waits for it.
        withContext(Dispatchers.IO, block(SocketConnector(socket, target, port, null)))
    } catch (e: Exception) {
        // A refused connection gets 0x05; any other failure, such as a timeout, gets 0x04.
        sendReply(output, if (e is ConnectException) 0x05 else 0x04, null)
        return
    }
    val client = session.client
    // Reached only after the target has answered, so a failed attempt never calls openConnection.
    session.connection = session.tracker.openConnection(client.inetAddress.hostAddress!!, address.format(), port)
    // The reply names the local address and port of the outbound socket.
    sendReply(output, 0x00, InetSocketAddress(socket.localAddress, socket.localPort))
    // The 15 s read limit is for the handshake; a relayed connection may stay quiet.
    client.soTimeout = 0
    // coroutineScope returns only when every coroutine started in it has finished, so connect does
    // not return before them.
    coroutineScope { ConnectionHandler(session, client) }
}

/**
 * UDP ASSOCIATE: a DnsClient association on the address the client reached us on, replied with its
 * port; UdpClientLoop and UdpRemoteLoop relay until StreamDrainer sees the control connection
 * close, or the loops end (ten idle minutes), which closes the control connection.
 */
internal suspend fun udpAssociate(session: Session, input: DataInputStream, output: DataOutputStream) {
    val client = session.client
    val association = try {
        // Its release closes the session's client socket and any outbound one.
        DnsClient(session.cellular, client.localAddress, client.inetAddress, session.scope, session.meter, ResourceHandle { session.close() })
    } catch (e: Exception) {
        // Any failure to set up the association gets reply 0x01.
        sendReply(output, 0x01, null)
        return
    }
    try {
        sendReply(output, 0x00, InetSocketAddress(client.localAddress, association.socketV4.localPort))
        // The control connection may stay idle for the whole association, so the read limit is
        // lifted.
        client.soTimeout = 0
        coroutineScope {
            launch(block = block(UdpClientLoop(association, null)))
            launch(block = block(UdpRemoteLoop(association, null)))
            // The drain runs inline, so the scope moves on as soon as the control stream ends;
            // runCatching keeps a failed read from skipping the close below.
            runCatching { block(StreamDrainer(input, null))(this) }
            // Closed inside the scope, before coroutineScope waits for the two loops.
            association.close()
        }
    } finally {
        // Also closes the association when the block exits through an exception or cancellation.
        association.close()
    }
}

/** A reply: version 5, the code, and the bound address and port (zeros when null). */
internal fun sendReply(output: DataOutputStream, reply: Int, bound: InetSocketAddress?) {
    // Without a bound address, the reply carries four zero bytes and type 1.
    val address = bound?.address?.address ?: ByteArray(4)
    val port = bound?.port ?: 0
    val type: Byte = if (address.size == 16) 4 else 1
    output.write(byteArrayOf(5, reply.toByte(), 0, type) + address + byteArrayOf((port shr 8).toByte(), port.toByte()))
}

/**
 * readFully waits for exactly count bytes and throws EOFException if the stream ends first.
 */
private fun readBytes(input: DataInputStream, count: Int): ByteArray = ByteArray(count).also { input.readFully(it) }
