/*
 * Suspends until a Network is available and returns the resolver's active network at once when one
 * is already set. Otherwise it registers a default network callback with the connectivity manager
 * and waits on a cancellable continuation handed to that callback, with a handler attached for
 * cancellation. The label drives two steps: step 0 checks the network and suspends, and step 1
 * receives the resumed value and returns it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.network

import android.net.Network
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope

class DefaultNetworkAwaiter(
    val owner: NetworkResolver,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var scope: Any? = null

    /**
     * Each call builds a fresh instance through create and runs it at once, so the result is
     * either the Network or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as DefaultNetworkAwaiter).invokeSuspend(Result.success(Unit))

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> = DefaultNetworkAwaiter(owner, completion as Continuation<Any?>).also { it.scope = value } as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended: Any? = COROUTINE_SUSPENDED
        var outcome: Any? = result.value
        when (label) {
            0 -> {
                result.throwOnFailure()
                val s: CoroutineScope = scope as CoroutineScope
                val network: Network? = owner.activeNetwork
                if (network != null) return network
                val resolver: NetworkResolver = owner
                this.scope = s
                // The label is set before suspending so that a resume enters branch 1 instead of
                // repeating the registration.
                this.label = 1
                // Suspend until the default network callback delivers a network.
                val cancellable: CancellableContinuationImpl<Any?> = CancellableContinuationImpl(intercepted(), 1)
                cancellable.initCancellability()
                val callback: NetworkCallbackImpl = NetworkCallbackImpl(cancellable, resolver)
                resolver.connectivityManager.registerDefaultNetworkCallback(callback)
                // The cancellation handler gets the same callback instance that was registered,
                // together with the scope and resolver.
                cancellable.invokeOnCancellation(ResumeOnCancel(s, resolver, callback))

                outcome = cancellable.getResult()
                // getResult returns the value directly if the callback already resumed the
                // continuation, and the frame suspends only otherwise.
                if (outcome === coroutineSuspended) return coroutineSuspended
            }

            1 -> {
                val s: CoroutineScope = scope as CoroutineScope
                // A failed resume, such as a cancellation, rethrows here; on success the resumed
                // value already held in outcome is returned as the Network.
                result.throwOnFailure()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return outcome
    }
}
