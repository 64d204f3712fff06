/*
 * Runs DnsClient against a local UDP DNS server and checks its negative caching and its IPv6
 * choice, then feeds parseAnswer hand-built SOCKS5 UDP headers. The resolve test serves queries on
 * a daemon thread and hands the server's address to AndroidSystem.offerCellular. It then compares
 * a query counter before and after repeated lookups.
 */
package socks5

import android.net.LinkAddress
import app.network.NetworkResolver
import com.dataproxy.AndroidSystem
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import metrics.Meter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DnsClientTest {
    private val v6 = InetAddress.getByName("::1")

    @Test
    fun resolvesWithTheShortCacheAndTheIpv6Choice() {
        // A DNS server on loopback that has only an AAAA answer (::1), counting the queries.
        val dns = (1..254).shuffled().firstNotNullOf {
            runCatching { DatagramSocket(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 54, it.toByte())), 53)) }.getOrNull()
        }
        val queries = AtomicInteger()
        thread(isDaemon = true) {
            val p = DatagramPacket(ByteArray(512), 512)
            // Loops until dns.close() at the end makes receive throw.
            while (runCatching { dns.receive(p) }.isSuccess) {
                queries.incrementAndGet()
                // A question ends with its 2-byte type and 2-byte class, so the type sits 4 bytes
                // before the end; 28 is AAAA.
                val aaaa = ByteBuffer.wrap(p.data).getShort(p.length - 4).toInt() == 28
                // Echoes the query back, then overwrites the flags word at offset 2 and the answer
                // count at offset 6: 1 for AAAA, otherwise 0, so A queries get an empty answer.
                val out = ByteBuffer.allocate(512).put(p.data, 0, p.length).putShort(2, 0x8180.toShort()).putShort(6, if (aaaa) 1 else 0)
                // Appends one answer in DNS record layout: a compressed name, type 28, class 1, a
                // 60-second TTL, a 16-byte length and the ::1 bytes.
                if (aaaa) out.putShort(0xC00C.toShort()).putShort(28).putShort(1).putInt(60).putShort(16).put(v6.address)
                dns.send(DatagramPacket(out.array(), out.position(), p.socketAddress))
            }
        }
        val cellular = NetworkResolver(RuntimeEnvironment.getApplication())
        cellular.networkCallback.register()
        AndroidSystem.offerCellular(listOf(dns.localAddress))
        val loopback = InetAddress.getByName("127.0.0.1")
        val client = DnsClient(cellular, loopback, loopback, CoroutineScope(Dispatchers.IO), Meter(), null)
        // Without a global IPv6 address, an IPv6-only name gives nothing, and that is cached too.
        assertNull(client.resolve("v6.test"))
        // The second lookup of the same name must send no further query, so the empty result was
        // cached.
        val asked = queries.get()
        assertNull(client.resolve("v6.test"))
        assertEquals(asked, queries.get())
        AndroidSystem.offerCellular(listOf(dns.localAddress), listOf(LinkAddress("2001:db8::1/64")))
        // A different name avoids the cached empty result, and with the global 2001:db8::1/64
        // address offered the AAAA answer is expected.
        assertEquals(v6, client.resolve("other.test"))
        client.close()
        dns.close()
    }

    @Test
    fun parsesTheUdpHeaderAndRejectsMalformedOnes() {
        // The bytes are RSV 0 0, FRAG 0, ATYP 3, length 4, "host", port 0x0035 = 53, then two
        // payload bytes, so the header is 4 + 1 + 4 + 2 = 11 bytes and 13 - 11 = 2 remain.
        val domain = byteArrayOf(0, 0, 0, 3, 4) + "host".toByteArray() + byteArrayOf(0, 53, 9, 9)
        val parsed = DnsClient.parseAnswer(domain, domain.size)
        assertEquals(listOf("host", 53, 11, 2), listOf((parsed.record as DomainRecord).domain, parsed.port, parsed.offset, parsed.length))
        // The FRAG byte is non-zero here.
        assertNull("fragment", DnsClient.parseAnswer(byteArrayOf(0, 0, 1, 1, 127, 0, 0, 1, 0, 53), 10))
        assertNull("address type", DnsClient.parseAnswer(byteArrayOf(0, 0, 0, 2, 127, 0, 0, 1, 0, 53), 10))
        assertNull("empty domain", DnsClient.parseAnswer(byteArrayOf(0, 0, 0, 3, 0, 0, 53), 7))
        // ATYP 4 needs 4 + 16 + 2 = 22 bytes, and 21 is one short.
        assertNull("short IPv6", DnsClient.parseAnswer(ByteArray(21).also { it[3] = 4 }, 21))
        // Nine bytes end right after "host", before the 2-byte port.
        assertNull("no port", domain.copyOf(9).let { DnsClient.parseAnswer(it, it.size) })
    }
}
