package com.dataproxy

import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Looper
import java.net.InetAddress
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetwork

/** The Android system's part that the tests and the start command play. */
object AndroidSystem {
    /**
     * Offers the app Robolectric's cellular network (its sockets reach loopback on this machine), with
     * [dnsServers] and [linkAddresses] on its link: the app's cellular request and default-network
     * callbacks get onAvailable. Call it once the app has registered them; calling again is harmless.
     */
    fun offerCellular(dnsServers: List<InetAddress> = emptyList(), linkAddresses: List<LinkAddress> = emptyList()): Network {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val network = cm.activeNetwork!!
        shadowOf(cm).setLinkProperties(network, LinkProperties().apply { setDnsServers(dnsServers); setLinkAddresses(linkAddresses) })
        // What a cellular network with internet access satisfies: the capabilities of such a request.
        val caps = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build().networkCapabilities
        shadowOf(cm).setNetworkCapabilities(network, caps)
        shadowOf(Looper.getMainLooper()).idle()
        return network
    }

    /**
     * Robolectric's Network plus the lookup it lacks: the network's own resolver (this machine's).
     * Installed for every test and the start by src/test/resources/robolectric.properties.
     */
    @Implements(Network::class)
    class NetworkLookup : ShadowNetwork() {
        @Implementation
        protected fun getAllByName(host: String): Array<InetAddress> = InetAddress.getAllByName(host)
    }
}
