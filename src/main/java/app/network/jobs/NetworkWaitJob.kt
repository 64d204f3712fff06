package app.network.jobs

import B.L_2
import V1.A_2
import Y1.w_2
import androidx.compose.runtime.MutableState
import java.util.ArrayList
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import z0.p_2

/**
 * Each invocation builds a fresh instance through j, so label state is never shared between runs.
 */
class NetworkWaitJob(
    val owner: PreferenceKey,
    val dataSource: MutableState<Boolean>,
    continuation: D1.d_2?,
) : F1.j_2(2, continuation), L1.e_2 {
    var label: Int = 0

    override fun f(p1: Any?, p2: Any?): Any? = (j(p2 as D1.d_2?, p1 as A_2) as NetworkWaitJob).m(Unit)

    override fun j(
        continuation: D1.d_2?,
        value: Any?,
    ): D1.d_2 = NetworkWaitJob(owner, dataSource, continuation)

    override fun m(result: Any?): Any? {
        val coroutineSuspended: Any? = E1.a.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p_2.d(result)
                val collected = ArrayList<Any?>()
                val flow: w_2 = owner.flow
                val collector = L_2(collected, 6, dataSource)
                // Set before collecting so a resume enters branch 1 instead of starting a second
                // collection.
                this.label = 1
                // Collecting never completes normally, so this frame always stays suspended.
                flow::collect.startCoroutineUninterceptedOrReturn(collector, this)
                return coroutineSuspended
            }

            1 -> p_2.d(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
