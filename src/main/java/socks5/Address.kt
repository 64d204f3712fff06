/*
 * readRequest builds a Request from the client's bytes, and connect and udpAssociate act on its
 * address.
 */
package socks5

/** A SOCKS5 target as the client named it: Ipv4Address, Ipv6Address or DomainAddress. */
interface Address {
    fun format(): String
}

/** A client's request: the command byte (0x01 CONNECT, 0x03 UDP ASSOCIATE, ...) and its target. */
data class Request(val command: Int, val address: Address)
