/*
 * Two adapters over a NetworkResolver held as Any. NetworkGetter returns its current
 * activeNetwork, which is null when there is none. LinkPropertiesGetter asks its connectivity
 * manager about the given network. A target of any other type fails the cast.
 */
package app.network

import android.net.Network

/** Hands [DnsResolver] the resolver whose active network it queries on (the int is the merged lambda's case, 0). */
class NetworkGetter(
    val kind: Int,
    val target: Any,
) : Function0<Any?> {
    override fun invoke(): Network? = (target as NetworkResolver).activeNetwork
}

/** Gives [DnsResolver] a network's link properties (DNS servers, addresses); case 0 as above. */
class LinkPropertiesGetter(
    val kind: Int,
    val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = (target as NetworkResolver).connectivityManager.getLinkProperties(p1 as Network?)
}
