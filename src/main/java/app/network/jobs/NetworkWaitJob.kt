/*
 * Starts collecting the owner's SharedFlow into a FocusCollector that receives a new list, the
 * number 6 and the Boolean compose state, and the frame stays suspended while collection runs. A
 * later resume reaches label 1, which rethrows any failure and otherwise ends with Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.network.jobs

import androidx.compose.runtime.MutableState
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * Each invocation builds a fresh instance through create, so label state is never shared between runs.
 */
class NetworkWaitJob(
    val owner: PreferenceKey,
    val dataSource: MutableState<Boolean>,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as NetworkWaitJob).invokeSuspend(Result.success(Unit))

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> = NetworkWaitJob(owner, dataSource, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended: Any? = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                // The list is created per run and passed only to the collector, so nothing outside
                // this frame shares it.
                val collected = ArrayList<Any?>()
                val flow: SharedFlow<Any?> = owner.flow
                val collector = FocusCollector(collected, 6, dataSource)
                // Set before collection starts so that any later resume of this frame takes branch
                // 1.
                this.label = 1
                // Collecting never completes normally, so this frame always stays suspended.
                flow::collect.startCoroutineUninterceptedOrReturn(collector, this)
                return coroutineSuspended
            }

            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
