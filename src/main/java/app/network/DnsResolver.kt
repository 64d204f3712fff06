/*
 * Resolves names over one chosen network without the system resolver. parseAddress accepts only
 * literals. query builds a DNS question with question, sends it by UDP through a socket bound to
 * the network, and waits for a reply carrying the same id. parseAnswer then reads that reply,
 * using skipName to step over names. The constructor only stores the two getters, and query takes
 * the network and the server as arguments.
 */
package app.network

import android.net.Network
import java.io.ByteArrayOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import kotlin.random.Random

/**
 * DNS over the cellular link: [networkSource] gives the network, [linkPropertiesSource] its link
 * properties (the DNS servers); [query] sends one question to one server.
 */
class DnsResolver(
    val networkSource: NetworkGetter,
    val linkPropertiesSource: LinkPropertiesGetter,
) {
    companion object {
        private const val DNS_PORT = 53
        /**
         * The timeout applies to each receive, so a silent server ends in a timeout and null,
         * while every unrelated packet that arrives restarts the wait.
         */
        private const val TIMEOUT_MS = 2000

        /** A literal IPv4 or IPv6 address (IPv6 possibly in brackets), without any lookup; else null. */
        fun parseAddress(host: String): InetAddress? {
            val literal = host.removeSurrounding("[", "]")
            // In brackets an IPv6 literal is parsed, and anything else refused, never looked up.
            if (':' in literal) return InetAddress.getByName("[$literal]")
            val parts = literal.split('.')
            // The address needs four parts of one to three digits each, none above 255. A part of
            // 256, a three-part string or a host name all give null, and nothing is resolved.
            val isV4 = parts.size == 4 && parts.all { p -> p.length in 1..3 && p.all { it in '0'..'9' } && p.toInt() <= 255 }
            return if (isV4) InetAddress.getByName(literal) else null
        }

        /**
         * One DNS query of [type] (1 = A, 28 = AAAA) for [hostname] to [server], over a UDP socket
         * bound to [network]. The answer's addresses of that type; null on failure or timeout.
         */
        fun query(network: Network, server: InetAddress, hostname: String, type: Int): List<InetAddress>? = try {
            DatagramSocket().use { socket ->
                network.bindSocket(socket)
                socket.soTimeout = TIMEOUT_MS
                val id = Random.nextInt(0x10000)
                val question = question(id, hostname, type)
                socket.send(DatagramPacket(question, question.size, server, DNS_PORT))
                val buffer = ByteArray(4096)
                val packet = DatagramPacket(buffer, buffer.size)
                // Drops packets shorter than the 12-byte header or whose first two bytes differ
                // from id, then receives again. Each wait can time out.
                do socket.receive(packet) while (packet.length < 12 || ByteBuffer.wrap(buffer).getShort(0).toInt() and 0xFFFF != id)
                // Wrapping only the received length makes any read past the reply's end throw. The
                // catch then turns a truncated reply into null.
                parseAnswer(ByteBuffer.wrap(buffer, 0, packet.length), hostname, type)
            }
        } catch (e: Exception) {
            // A send error, a timeout and a malformed reply all give null. An empty list instead
            // means the server answered with no record of the asked type.
            null
        }

        private fun question(id: Int, hostname: String, type: Int): ByteArray {
            val out = ByteArrayOutputStream()
            // Header: id, flags (recursion desired), one question, no other records.
            for (v in intArrayOf(id, 0x0100, 1, 0, 0, 0)) { out.write(v shr 8); out.write(v and 0xFF) }
            for (label in hostname.trimEnd('.').split('.')) {
                val bytes = label.toByteArray(Charsets.UTF_8)
                out.write(bytes.size)
                out.write(bytes)
            }
            out.write(0)
            for (v in intArrayOf(type, 1)) { out.write(v shr 8); out.write(v and 0xFF) }
            return out.toByteArray()
        }

        private fun parseAnswer(buf: ByteBuffer, hostname: String, type: Int): List<InetAddress>? {
            val flags = buf.getShort(2).toInt()
            // Requires the response bit 0x8000 and a zero response code in the low four bits. An
            // error reply, such as code 3 for a name that doesn't exist, gives null rather than an
            // empty list.
            if (flags and 0x8000 == 0 || flags and 0x000F != 0) return null
            val questions = buf.getShort(4).toInt() and 0xFFFF
            val answers = buf.getShort(6).toInt() and 0xFFFF
            buf.position(12)
            repeat(questions) { skipName(buf); buf.position(buf.position() + 4) }
            val result = ArrayList<InetAddress>()
            repeat(answers) {
                skipName(buf)
                val rrType = buf.getShort().toInt() and 0xFFFF
                buf.position(buf.position() + 6) // class, TTL
                val data = ByteArray(buf.getShort().toInt() and 0xFFFF)
                buf.get(data)
                // Records of other types, such as a CNAME ahead of the addresses, are read past.
                // Kept addresses carry hostname as their name.
                if (rrType == type && (data.size == 4 || data.size == 16)) result.add(InetAddress.getByAddress(hostname, data))
            }
            return result
        }

        /** Skips a name: labels up to a zero byte, or up to a compression pointer. */
        private fun skipName(buf: ByteBuffer) {
            while (true) {
                val len = buf.get().toInt() and 0xFF
                if (len == 0) return
                // A length byte with its top two bits set starts a two-byte pointer, and a pointer
                // always ends a name. One more byte is consumed and the name is done.
                if (len and 0xC0 == 0xC0) { buf.get(); return }
                buf.position(buf.position() + len)
            }
        }
    }
}
