/*
 * Tests NetworkResolver under Robolectric: name resolution against small DNS servers run inside
 * the test, sockets bound to the offered cellular network, detection of a global IPv6 address, and
 * waiting for the default network. AndroidSystem.offerCellular makes a cellular network available
 * with the given DNS servers or link addresses, and the resolver sees it once its network callback
 * is registered.
 */
package app.network

import android.net.ConnectivityManager
import android.net.LinkAddress
import com.dataproxy.AndroidSystem
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkResolverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val resolver = NetworkResolver(app)
    private fun ip(s: String) = InetAddress.getByName(s)

    /** A DNS server on port 53 of a free loopback address, answering A with [v4] and AAAA with [v6]. */
    private class Responder(v4: List<String>, v6: List<String>) {
        // Each server needs port 53 on its own address, so it tries 127.0.53.x addresses in random
        // order until one binds.
        val socket = (1..254).shuffled().firstNotNullOf {
            runCatching { DatagramSocket(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 53, it.toByte())), 53)) }.getOrNull()
        }
        val address: InetAddress = socket.localAddress

        init {
            thread(isDaemon = true) {
                while (true) {
                    val p = DatagramPacket(ByteArray(512), 512)
                    // Closing the socket makes receive fail, which ends the thread.
                    if (runCatching { socket.receive(p) }.isFailure) break
                    val q = ByteBuffer.wrap(p.data, 0, p.length)
                    // A question ends with a two-byte type and a two-byte class, so the type sits
                    // four bytes from the end; type 1 asks for A records, and any other type gets
                    // the IPv6 list.
                    val type = q.getShort(p.length - 4).toInt()
                    val answers = (if (type == 1) v4 else v6).map { InetAddress.getByName(it).address }
                    // The answer starts as a copy of the query; then the flags at offset 2 and the
                    // answer count at offset 6 are overwritten.
                    val out = ByteBuffer.allocate(512).put(p.data, 0, p.length)
                    out.putShort(2, 0x8180.toShort()).putShort(6, answers.size.toShort())
                    // Each answer record carries the type, class 1, a 60-second TTL, the address
                    // length and the address bytes.
                    for (a in answers) out.putShort(0xC00C.toShort()).putShort(type.toShort()).putShort(1).putInt(60).putShort(a.size.toShort()).put(a)
                    socket.send(DatagramPacket(out.array(), out.position(), p.socketAddress))
                }
            }
        }
    }

    @Test
    fun resolvesNamesThroughTheLinksDnsServers() {
        // A bracketed IPv6 literal resolves to itself without any network or DNS.
        assertEquals(listOf(ip("::1")), resolver.resolveHost("[::1]"))
        // Before the callback is registered there is no network, so a name gives an empty list
        // rather than an error.
        assertEquals(emptyList<InetAddress>(), resolver.resolveHost("host.test"))
        val servers = listOf(Responder(listOf(), listOf()), Responder(listOf("127.1.1.1", "127.1.1.1"), listOf("::1")), Responder(listOf("127.2.2.2"), listOf()))
        resolver.networkCallback.register()
        // The three servers are offered as the cellular network's DNS servers, in this order.
        AndroidSystem.offerCellular(servers.map { it.address })
        // The empty first server is passed over, the third is never asked.
        assertEquals(listOf(ip("127.1.1.1"), ip("::1")), resolver.resolveHost("host.test"))
        // An IPv4 literal still resolves to itself when a network is present.
        assertEquals(listOf(ip("127.0.0.1")), resolver.resolveHost("127.0.0.1"))
        servers.forEach { it.socket.close() }
        // With the servers closed, a direct query gets no answer and returns null.
        assertEquals(null, DnsResolver.query(resolver.activeNetwork!!, servers[0].address, "host.test", 1))
    }

    @Test
    fun bindsSocketsToTheCellularNetworkAndSeesGlobalIpv6() {
        // There is no cellular network yet, so there is nothing to bind to.
        assertThrows(IllegalStateException::class.java) { resolver.createBoundSocket() }
        resolver.networkCallback.register()
        val network = AndroidSystem.offerCellular(linkAddresses = listOf(LinkAddress(ip("fe80::1"), 64), LinkAddress(ip("127.0.0.1"), 8)))
        assertTrue(shadowOf(network).isSocketBound(resolver.createBoundSocket()))
        // A link-local address and a loopback address do not count as global IPv6.
        assertFalse(resolver.hasGlobalIpv6Address())
        AndroidSystem.offerCellular(linkAddresses = listOf(LinkAddress(ip("2001:db8::1"), 64)))
        // Offering a network that has 2001:db8::1 makes it count.
        assertTrue(resolver.hasGlobalIpv6Address())
        resolver.networkCallback.unregister()
        // Unregistering forgets the network.
        assertEquals(null, resolver.activeNetwork)
    }

    @Test
    fun awaitsTheDefaultNetworkAndUnregistersOnCancel() {
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java)!!)
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // A wait cancelled at once must leave no callback behind, as the count of 1 below shows.
        val cancelled = scope.async { resolver.awaitNetwork() }
        cancelled.cancel()
        // UNDISPATCHED runs the wait up to its suspension before async returns, so its callback is
        // registered by the time it is counted.
        val waiting = scope.async(start = CoroutineStart.UNDISPATCHED) { resolver.awaitNetwork() }
        assertEquals(1, cm.networkCallbacks.size)
        val network = AndroidSystem.offerCellular()
        // Offering the network completes the wait with that network, and the callback is removed
        // once the wait is done.
        assertEquals(network, waiting.getCompleted())
        assertTrue(cm.networkCallbacks.isEmpty())
    }
}
