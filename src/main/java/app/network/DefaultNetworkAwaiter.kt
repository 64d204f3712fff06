package app.network

import V1.A_2
import android.net.Network
import z0.p_2

class DefaultNetworkAwaiter(
    val owner: NetworkResolver,
    continuation: D1.d_2?,
) : F1.j_2(2, continuation), L1.e_2 {
    var label: Int = 0
    var scope: Any? = null

    override fun f(p1: Any?, p2: Any?): Any? = (j(p2 as D1.d_2?, p1 as A_2) as DefaultNetworkAwaiter).m(Unit)

    override fun j(
        continuation: D1.d_2?,
        value: Any?,
    ): D1.d_2 = DefaultNetworkAwaiter(owner, continuation).also { it.scope = value }

    override fun m(result: Any?): Any? {
        val coroutineSuspended: Any? = E1.a.COROUTINE_SUSPENDED
        var outcome: Any? = result
        when (label) {
            0 -> {
                p_2.d(result)
                val s: A_2 = scope as A_2
                val network: Network? = owner.activeNetwork
                // A network that is already known is returned at once, and no callback is
                // registered.
                if (network != null) return network
                val resolver: NetworkResolver = owner
                this.scope = s
                this.label = 1
                // Suspend until the default network callback delivers a network.
                val cancellable: V1.l_2 = V1.l_2(1, A1.n_2.w(this))
                cancellable.s()
                val callback: NetworkCallbackImpl = NetworkCallbackImpl(cancellable, resolver)
                resolver.connectivityManager.registerDefaultNetworkCallback(callback)
                // Registration comes before the cancel handler, so the handler always receives the
                // callback instance that was actually registered.
                cancellable.u(ResumeOnCancel(s, resolver, callback))

                // If the callback has already resumed, its network is returned here. Otherwise the
                // frame suspends, and branch 1 returns the resumed result.
                outcome = cancellable.r()
                if (outcome === coroutineSuspended) return coroutineSuspended
            }

            1 -> {
                val s: A_2 = scope as A_2
                p_2.d(result)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
    }
}
