/*
 * Tracks one requested cellular network and mirrors it into three resolver fields that move
 * together: activeNetwork, connected and state. register files the request with this callback as
 * the listener, and onAvailable and onLost update the fields. unregister releases the request and
 * resets the fields to no network and InitialNetworkState.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/** What the cellular request knows of its network, published in [NetworkResolver.state]. */
sealed class NetworkState

/** Nothing heard from the system yet (or the request was released). */
object InitialNetworkState : NetworkState()

/** The cellular network is up. */
data class NetworkAvailable(val network: Network) : NetworkState()

/** The cellular network went away. */
object NetworkLost : NetworkState()

/**
 * Asks the system for the cellular network and keeps the resolver's [NetworkResolver.activeNetwork],
 * [NetworkResolver.connected] and [NetworkResolver.state] current.
 *
 * The service calls [register] when it starts the proxy and [unregister] when it stops it.
 */
class NetworkStateCallback(
    private val resolver: NetworkResolver,
) : ConnectivityManager.NetworkCallback() {
    /** Requests a cellular network with internet access; the system keeps it up until [unregister]. */
    fun register() {
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        // The platform throws when one callback object is registered twice, so register must not
        // run again before unregister.
        resolver.connectivityManager.requestNetwork(request, this)
    }

    /** Releases the request; the resolver forgets its network. */
    fun unregister() {
        // Unregistering a callback that is not registered throws, so call this only after
        // register.
        resolver.connectivityManager.unregisterNetworkCallback(this)
        resolver.activeNetwork = null
        resolver.connected = false
        resolver.mutableState.value = InitialNetworkState
    }

    override fun onAvailable(network: Network) {
        resolver.activeNetwork = network
        resolver.connected = true
        resolver.mutableState.value = NetworkAvailable(network)
    }

    override fun onLost(network: Network) {
        // Ignores the loss of any network other than the current one. For example, an older
        // cellular network lost after a newer one arrived cannot clear the newer one.
        if (network != resolver.activeNetwork) return
        resolver.activeNetwork = null
        resolver.connected = false
        resolver.mutableState.value = NetworkLost
    }
}
