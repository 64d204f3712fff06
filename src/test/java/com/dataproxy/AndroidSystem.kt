/*
 * Plays the phone's side through Robolectric's shadows. It runs the services the app starts and
 * stops, offers a cellular network, answers permission prompts, prints the pages opened and gives
 * Network a name lookup. The service controllers and the last answered prompt live in the object,
 * so they carry across calls. Each step ends by idling the main looper, so the callbacks the
 * system posts have run by the time it returns.
 */
package com.dataproxy

import android.app.Activity
import android.app.Application
import android.app.Service
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import java.net.InetAddress
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetwork

/** The Android system's part that the tests and the start command play. */
object AndroidSystem {
    /**
     * Controllers of the created services, keyed by application and class name. A second start of
     * the same class reaches the existing service, and a stop finds the service to destroy it.
     */
    private val services = HashMap<Pair<Application, String>, ServiceController<out Service>>()

    /**
     * The system's part for the app's services: creates each service the app started, hands each
     * start intent to its onStartCommand, connects the app's bound connections to its binder (bindService
     * gave them none, as the service did not exist yet), destroys each service the app stopped, then runs
     * the main looper. Call it after the app starts or stops one; returns the services running.
     * (Robolectric lists a bindService intent among the started ones too.)
     */
    @Suppress("UNCHECKED_CAST")
    fun runServices(): List<Service> {
        val app = RuntimeEnvironment.getApplication()
        val system = shadowOf(app)
        // Pending main-looper work runs first, so the starts and stops the app posts there are
        // queued before the loops drain them.
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val intent = system.nextStartedService ?: break
            val name = intent.component!!
            val created = services[app to name.className]
            // A new service is built with its first start intent and gets onCreate before any
            // onStartCommand.
            val controller = created ?: Robolectric.buildService(Class.forName(name.className) as Class<Service>, intent).create()
            services[app to name.className] = controller
            controller.withIntent(intent).startCommand(0, 0)
            // A known service only gets the new start command; its binder was handed out when it
            // was created, so the binding step is skipped.
            if (created != null) continue
            val binder = controller.get().onBind(intent)
            system.setComponentNameAndServiceForBindService(name, binder)
            // Every bound connection gets this binder, whichever component it asked for.
            system.boundServiceConnections.forEach { it.onServiceConnected(name, binder) }
        }
        while (true) {
            val intent = system.nextStoppedService ?: break
            // A stop for a service never created here removes nothing.
            services.remove(app to intent.component!!.className)?.destroy()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Only the current application's services are returned, though the map also keeps those of
        // other applications.
        return services.filterKeys { it.first === app }.values.map { it.get() }
    }

    /**
     * Offers the app Robolectric's cellular network (its sockets reach loopback on this machine), with
     * [dnsServers] and [linkAddresses] on its link: the app's cellular request and default-network
     * callbacks get onAvailable, and mobile data is on (LTE). Call it once the app has registered them;
     * calling again is harmless.
     */
    fun offerCellular(dnsServers: List<InetAddress> = emptyList(), linkAddresses: List<LinkAddress> = emptyList()): Network {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Robolectric's default active network is used; if no network is active, the !! throws.
        val network = cm.activeNetwork!!
        shadowOf(cm).setLinkProperties(network, LinkProperties().apply { setDnsServers(dnsServers); setLinkAddresses(linkAddresses) })
        // What a cellular network with internet access satisfies: the capabilities of such a request.
        val caps = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build().networkCapabilities
        shadowOf(cm).setNetworkCapabilities(network, caps)
        val telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java))
        telephony.setDataEnabled(true)
        telephony.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        // Idling delivers the network and telephony changes to the app's callbacks.
        shadowOf(Looper.getMainLooper()).idle()
        return network
    }

    /**
     * The prompt answered last, compared by identity. Calling again for the same prompt, as the
     * start command does after every line, never answers it twice.
     */
    private var answered: Any? = null

    /**
     * The user's part in the app's permission prompts: grants what the last one asked and hands the scenario's
     * activity the answer. As on a phone, the prompt pauses the activity, which resumes once it is answered.
     */
    fun <A : Activity> answerPermissions(scenario: ActivityScenario<A>) {
        lateinit var activity: Activity
        scenario.onActivity { activity = it }
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (request === answered) return
        answered = request
        // Moving from RESUMED to STARTED is the pause that a shown prompt causes.
        scenario.moveToState(Lifecycle.State.STARTED)
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // The zero-filled array marks each permission as granted, since PERMISSION_GRANTED is 0.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        scenario.moveToState(Lifecycle.State.RESUMED)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Prints a line for each page (activity) the app opened since the last call, as the phone knows it: its action or component, and its data. */
    fun printOpenedPages() {
        // Robolectric hands the started activities back newest first.
        val pages = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().asReversed()
        // An intent with an action prints that action, otherwise its flattened component, then its
        // data string if it has one.
        for (intent in pages) println("opened: " + listOfNotNull(intent.action ?: intent.component?.flattenToString(), intent.dataString).joinToString(" "))
    }

    /**
     * Robolectric's Network plus the lookup it lacks: the network's own resolver (this machine's).
     * Installed for every test and the start by src/test/resources/robolectric.properties.
     */
    @Implements(Network::class)
    class NetworkLookup : ShadowNetwork() {
        /**
         * Robolectric runs this in place of Network.getAllByName, resolving names with the test
         * machine's own resolver.
         */
        @Implementation
        protected fun getAllByName(host: String): Array<InetAddress> = InetAddress.getAllByName(host)
    }
}
