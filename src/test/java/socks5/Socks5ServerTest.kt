/*
 * Drives a live Socks5Server on an ephemeral loopback port with raw SOCKS5 bytes over real
 * sockets. It checks CONNECT relaying and traffic counts, error reply codes, username/password
 * login, UDP ASSOCIATE and shutdown. setUp also starts a TCP echo server that every CONNECT
 * targets; its daemon accept loop ends when tearDown closes it. The helpers open, request and
 * echoes perform the greeting, the request and a round trip, reading with a 5-second socket
 * timeout. await polls state that the server updates on its own threads.
 */
package socks5

import android.app.Application
import app.network.NetworkResolver
import com.dataproxy.AndroidSystem
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import kotlin.concurrent.thread
import metrics.Meter
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Socks5ServerTest {
    private val loopback = InetAddress.getByName("127.0.0.1")
    private lateinit var app: Application
    private lateinit var tracker: ConnectionTracker
    private lateinit var meter: Meter
    private lateinit var server: Socks5Server
    /**
     * Collects every exception the server passes to its error callback;
     * stopClosesConnectionsAndListener expects it to stay empty.
     */
    private val fatal = ArrayList<Exception>()
    private val echo = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        val cellular = NetworkResolver(app)
        cellular.networkCallback.register()
        AndroidSystem.offerCellular()
        tracker = ConnectionTracker()
        meter = Meter()
        server = Socks5Server("127.0.0.1", 0, cellular, tracker, { fatal.add(it) }, meter)
        server.start()
        thread(isDaemon = true) {
            while (true) {
                // accept throws once tearDown closes echo, which ends the loop.
                val s = runCatching { echo.accept() }.getOrNull() ?: break
                // Copies each connection's input back to it until the client closes.
                thread(isDaemon = true) { s.use { it.getInputStream().copyTo(it.getOutputStream()) } }
            }
        }
    }

    @After
    fun tearDown() {
        server.stop()
        echo.close()
    }

    private class Client(val socket: Socket) {
        val input = DataInputStream(socket.getInputStream())
        val output = DataOutputStream(socket.getOutputStream())
        var boundPort = 0
        /**
         * readFully blocks until n bytes arrive, otherwise it throws EOFException at end of stream
         * or SocketTimeoutException after soTimeout.
         */
        fun read(n: Int) = ByteArray(n).also { input.readFully(it) }
    }

    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    private fun open(vararg methods: Int): Client {
        val c = Client(Socket("127.0.0.1", server.serverSocket.localPort).apply { soTimeout = 5000 })
        // The greeting is version 5, the method count, then the offered method codes (0 no auth, 2
        // username/password).
        c.output.write(bytes(5, methods.size, *methods))
        return c
    }

    /** No-auth greeting, then a request; returns the client and the reply code. */
    private fun request(command: Int, target: ByteArray, port: Int, client: Client? = null): Pair<Client, Int> {
        // A fresh client first expects the no-auth choice 5, 0; a passed-in client has already
        // finished its greeting or login.
        val c = client ?: open(0).also { assertArrayEquals(bytes(5, 0), it.read(2)) }
        // The request is version 5, the command, reserved 0, the address with its type byte first,
        // then the port big-endian, e.g. 8080 as 0x1F, 0x90.
        c.output.write(bytes(5, command, 0) + target + bytes(port shr 8, port and 255))
        val reply = c.read(4)
        // On reply 0 the bound address follows: 16 + 2 bytes for type 4, otherwise 4 + 2. The last
        // two bytes are the port, e.g. 0x1F, 0x90 gives 31 × 256 + 144 = 8080. Other replies leave
        // the rest unread.
        if (reply[1].toInt() == 0) c.boundPort = c.read(if (reply[3].toInt() == 4) 18 else 6).takeLast(2).let { (it[0].toInt() and 255 shl 8) or (it[1].toInt() and 255) }
        return c to reply[1].toInt()
    }

    /**
     * Address type 1 followed by 127.0.0.1.
     */
    private val v4 = bytes(1, 127, 0, 0, 1)

    private fun await(what: String, check: () -> Boolean) {
        // Polls every 20 ms and fails with what once 5 seconds have passed.
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            assertTrue(what, System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun echoes(c: Client, text: String) {
        c.output.write(text.toByteArray())
        assertEquals(text, String(c.read(text.length)))
    }

    @Test
    fun connectRelaysBothWaysAndCounts() {
        val (c, reply) = request(1, v4, echo.localPort)
        assertEquals(0, reply)
        echoes(c, "hello")
        // Five bytes went up, so the published upload rate is expected to reach exactly 5.
        await("rate published") { meter.rates.value.uploadBytesPerSecond == 5L }
        c.socket.close()
        // After the close the totals should settle on TotalStats(5, 5, 0). The single per-host
        // snapshot should show no active connection, one in total, and 5 bytes each way.
        await("connection closed") { tracker.totalStatsSharedFlow.value == TotalStats(5, 5, 0) }
        val device = (tracker.hostStatsSharedFlow.value as List<*>).single() as HostStatsSnapshot
        assertEquals(listOf("127.0.0.1", 0, 1, 5L, 5L), listOf(device.host, device.activeConnections, device.totalConnections, device.rxBytes, device.txBytes))
    }

    @Test
    fun connectToDomainAndIpv6Targets() {
        val name = "localhost".toByteArray()
        // Type 3 takes a length byte and then the name, which the server resolves.
        val (c, reply) = request(1, bytes(3, name.size) + name, echo.localPort)
        assertEquals(0, reply)
        echoes(c, "domain")
        // An IPv6 target (::ffff:127.0.0.1, which needs no IPv6 stack on the machine).
        val (c6, reply6) = request(1, bytes(4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 255, 255, 127, 0, 0, 1), echo.localPort)
        assertEquals(0, reply6)
        echoes(c6, "ipv6")
    }

    @Test
    fun errorReplies() {
        // Command 2 is answered with 7, command not supported.
        assertEquals("BIND", 7, request(2, v4, echo.localPort).second)
        // Binds a free port and closes it at once, so a connection there should be refused with
        // reply 5.
        val closed = ServerSocket(0).run { localPort.also { close() } }
        assertEquals("refused", 5, request(1, v4, closed).second)
        // Type 9 is not a SOCKS5 address type; only the type byte and a port follow, and reply 8
        // is expected.
        assertEquals("address type", 8, request(1, bytes(9), 1).second)
        // No method in common
        assertArrayEquals(bytes(5, 0xFF), open(2).read(2))
        // Past 512 clients
        await("earlier clients done") { server.nextId.get() == 0 }
        // First waits until no earlier client is counted. Then it sets the counter to 512 so the
        // next connection is past the limit. The server is expected to close that connection
        // without a reply, so read gives -1.
        server.nextId.set(512)
        assertEquals(-1, Socket("127.0.0.1", server.serverSocket.localPort).apply { soTimeout = 5000 }.getInputStream().read())
        server.nextId.set(0)
    }

    @Test
    fun authentication() {
        // The server is expected to take its auth settings from these preferences; commit stores
        // them before the first login.
        app.getSharedPreferences("dataproxy_prefs", 0).edit().putBoolean("auth_enabled", true)
            .putString("auth_username", "user").putString("auth_password", "pw").commit()
        // Offers no-auth and username/password, and with auth on the server must pick 2. The login
        // is version 1, the username length and bytes, then the password length and bytes.
        fun login(password: String): Client = open(0, 2).also {
            assertArrayEquals(bytes(5, 2), it.read(2))
            it.output.write(bytes(1, 4) + "user".toByteArray() + bytes(password.length) + password.toByteArray())
        }
        val good = login("pw")
        // 1, 0 means accepted, and the same connection then goes on to a CONNECT.
        assertArrayEquals(bytes(1, 0), good.read(2))
        assertEquals(0, request(1, v4, echo.localPort, good).second)
        echoes(good, "secret")
        val bad = login("nope")
        // 1, 1 means rejected, after which the server closes the connection.
        assertArrayEquals(bytes(1, 1), bad.read(2))
        assertEquals(-1, bad.input.read())
        // Once auth is required, a client offering only no-auth gets 0xFF.
        assertArrayEquals("no-auth only", bytes(5, 0xFF), open(0).read(2))
    }

    @Test
    fun udpAssociate() {
        val udpEcho = DatagramSocket(0, loopback)
        val intruder = DatagramSocket(0, InetAddress.getByName("127.0.0.2"))
        thread(isDaemon = true) {
            val p = DatagramPacket(ByteArray(1500), 1500)
            udpEcho.receive(p)
            intruder.send(DatagramPacket(bytes(9), 1, p.socketAddress))
            Thread.sleep(100)
            udpEcho.send(DatagramPacket(p.data, p.length, p.socketAddress))
        }
        val (control, reply) = request(3, bytes(1, 0, 0, 0, 0), 0)
        assertEquals(0, reply)
        val relayPort = control.boundPort
        val udp = DatagramSocket(0, loopback).apply { soTimeout = 5000 }
        val header = v4 + bytes(udpEcho.localPort shr 8, udpEcho.localPort and 255)
        // RSV 0 0 and FRAG 0, then the target. The relayed reply carries udpEcho's address and
        // port, which equal the target, so the bytes must match exactly.
        val packet = bytes(0, 0, 0) + header + "ping".toByteArray()
        udp.send(DatagramPacket(packet, packet.size, InetSocketAddress(loopback, relayPort)))
        val back = DatagramPacket(ByteArray(1500), 1500)
        udp.receive(back)
        assertArrayEquals(packet, back.data.copyOf(back.length))
        udp.soTimeout = 300
        // A second datagram within 300 ms would mean the intruder's datagram was relayed.
        assertTrue("unsolicited dropped", runCatching { udp.receive(back) }.exceptionOrNull() is SocketTimeoutException)
        control.socket.close()
        // Closing the TCP control connection must end the association.
        await("association ended") { server.liveConnections.isEmpty() }
    }

    @Test
    fun stopClosesConnectionsAndListener() {
        val (c, _) = request(1, v4, echo.localPort)
        echoes(c, "x")
        // Kept before stop so the listening socket can be checked afterwards.
        val listener = server.serverSocket
        server.stop()
        assertEquals(-1, c.input.read())
        assertTrue(listener.isClosed)
        assertTrue(fatal.isEmpty())
    }
}
