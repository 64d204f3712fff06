/*
 * Holds the parts of a parsed UDP relay header and the entries of a resolver cache. Record is
 * sealed, so a when over AddressRecord and DomainRecord needs no else branch.
 */
package socks5

import java.net.InetAddress

/** The destination named in a UDP relay header. */
sealed interface Record

class AddressRecord(@JvmField val address: InetAddress) : Record

class DomainRecord(@JvmField val domain: String) : Record

/** A parsed UDP relay header: its destination, and where the payload lies in the datagram. */
class DnsResponse(
    @JvmField val record: Record,
    @JvmField val port: Int,
    @JvmField val offset: Int,
    @JvmField val length: Int,
)

/** A resolved domain (null when it did not resolve), kept until expiresAt. */
class CacheEntry(@JvmField val address: InetAddress?, @JvmField val expiresAt: Long)
