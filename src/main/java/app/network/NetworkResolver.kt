/*
 * Tracks the device's active Android network and runs work against it: awaiting a network,
 * creating sockets bound to it, checking for a routable IPv6 address and resolving hostnames
 * through its DNS servers. Methods read the volatile activeNetwork once and return an empty or
 * false result when it is null. Several platform calls are wrapped with createFailure, and the
 * wrapped failure is treated as an absent value rather than thrown.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import java.io.IOException
import java.net.Inet6Address
import java.net.InetAddress
import java.net.Socket
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NetworkResolver(
    val context: Context,
) {
    val connectivityManager: ConnectivityManager =
        context.applicationContext.getSystemService("connectivity") as ConnectivityManager
    val mutableState: MutableStateFlow<Any?> = MutableStateFlow(InitialNetworkState)
    val state: StateFlow<Any?> = mutableState.asStateFlow()
    val networkCallback: NetworkStateCallback = NetworkStateCallback(this)
    /**
     * Both getters wrap this resolver, and resolveHost reads the network through the network
     * source's target and link properties through linkPropertiesSource.
     */
    val dnsCache: DnsResolver =
        DnsResolver(NetworkGetter(0, this), LinkPropertiesGetter(0, this))

    var connected: Boolean = false

    /**
     * Volatile so that a read from any thread sees the latest write; methods copy it into a local
     * so one call works against a single network.
     */
    @JvmField
    @Volatile
    var activeNetwork: Network? = null

    /** The cellular network when known; else waits for the system's default network ([DefaultNetworkAwaiter]). */
    @Suppress("UNCHECKED_CAST")
    suspend fun awaitNetwork(): Network =
        coroutineScope(DefaultNetworkAwaiter(this, null) as suspend CoroutineScope.() -> Network)

    /**
     * Returns an unconnected socket bound to the active network, which the caller owns and must
     * close. If no network is set or binding fails, the socket is closed and the original
     * throwable is rethrown, and any failure from close is discarded.
     */
    @Throws(IOException::class)
    fun createBoundSocket(): Socket {
        val socket: Socket = Socket()
        try {
            activeNetwork?.bindSocket(socket)
                ?: throw IllegalStateException("No active network")
            return socket
        } catch (th: Throwable) {
            try {
                socket.close()
            } catch (th2: Throwable) {
                createFailure(th2)
            }
            throw th
        }
    }

    /**
     * Example: link addresses fe80::1 and 2001:db8::5 yield true, because the first is skipped as
     * link-local and the second is a global IPv6 address; a null network, failed or null link
     * properties, or no addresses yield false.
     */
    fun hasGlobalIpv6Address(): Boolean {
        var value = false
        val network = activeNetwork ?: return false
        val linkPropertiesRaw: Any? = try {
            connectivityManager.getLinkProperties(network)
        } catch (e: Throwable) {
            createFailure(e)
        }
        val properties: LinkProperties =
            (if (linkPropertiesRaw is Result.Failure) null else linkPropertiesRaw) as LinkProperties? ?: return false

        val linkAddresses: List<LinkAddress> = properties.linkAddresses
        val propertyChanges = linkAddresses
        if (propertyChanges.isNotEmpty()) {
            val iterator: Iterator<LinkAddress?> = propertyChanges.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    break
                }
                val address: InetAddress = iterator.next()!!.address
                if (address is Inet6Address && !address.isLinkLocalAddress && !address.isLoopbackAddress) {
                    value = true
                    break
                }
            }
        }

        return value
    }

    /**
     * A literal that parseAddress accepts comes back as a one-element list without any DNS work.
     * Otherwise each DNS server is asked in order until one returns a record, and IPv4 results
     * come before IPv6 with duplicates removed in first-seen order.
     */
    fun resolveHost(hostname: String): List<InetAddress> {
        val value: Any? = try {
            DnsResolver.parseAddress(hostname)
        } catch (e: Throwable) {
            createFailure(e)
        }
        val target = (if (value is Result.Failure) null else value) as InetAddress?

        if (target != null) {
            return listOf(target)
        }

        val network = (dnsCache.networkSource.target as NetworkResolver).activeNetwork ?: return emptyList()
        val servers = (dnsCache.linkPropertiesSource(network) as LinkProperties?)?.dnsServers ?: emptyList()

        if (servers.isNotEmpty()) {
            val v4Result = mutableListOf<InetAddress>()
            val v6Result = mutableListOf<InetAddress>()
            for (server in servers) {
                // Query types: 1 = A record, 28 = AAAA record.
                DnsResolver.query(network, server, hostname, 1)?.let { v4Result.addAll(it) }
                DnsResolver.query(network, server, hostname, 28)?.let { v6Result.addAll(it) }
                if (v4Result.isNotEmpty() || v6Result.isNotEmpty()) break
            }
            val combined = v4Result + v6Result
            return combined.toCollection(LinkedHashSet()).toList()
        }

        // With no DNS servers in the link properties, resolution falls back to the network's own
        // lookup, and a failure there gives an empty list.
        return try {
            network.getAllByName(hostname).toList()
        } catch (e: Throwable) {
            createFailure(e)
            emptyList()
        }
    }
}
