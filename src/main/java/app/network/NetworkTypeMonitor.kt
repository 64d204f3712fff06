/*
 * Runs an endless polling loop that builds a mobile data state from the TelephonyManager of the
 * default data subscription and writes it into the monitor's state flow, pausing between passes.
 * Each telephony query is guarded, so a failure becomes a neutral value instead of escaping the
 * loop. The label only marks that the loop has started; a resume re-enters the same branch and
 * runs the next pass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.network

import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import app.monitor.CellularMonitor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class NetworkTypeMonitor(
    val telephonyProvider: CellularMonitor,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Always reports COROUTINE_SUSPENDED, because the loop body never finishes and only ever
     * returns suspension.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as NetworkTypeMonitor).invokeSuspend(Result.success(Unit))
        return COROUTINE_SUSPENDED
    }

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> = NetworkTypeMonitor(telephonyProvider, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended: Any? = COROUTINE_SUSPENDED
        when (label) {
            0, 1 -> {
                result.throwOnFailure()
                // Publishes the mobile data state of the default data subscription every two seconds.
                do {
                    val provider: CellularMonitor = telephonyProvider
                    val subscriptionId: Int = SubscriptionManager.getDefaultDataSubscriptionId()
                    var telephony: TelephonyManager = provider.telephony
                    // When the default data id is -1, or scoping the manager to it throws, the
                    // monitor's unscoped TelephonyManager is used instead.
                    if (subscriptionId != -1) {
                        val scoped: Any? = try {
                            telephony.createForSubscriptionId(subscriptionId)
                        } catch (e: Throwable) {
                            createFailure(e)
                        }
                        if (scoped !is Result.Failure) {
                            telephony = scoped as TelephonyManager
                        }
                    }

                    val dataEnabledRaw: Any? = try {
                        telephony.isDataEnabled
                    } catch (e: Throwable) {
                        createFailure(e)
                    }
                    val dataEnabled: Boolean? = if (dataEnabledRaw is Result.Failure) null else dataEnabledRaw as Boolean?
                    var state: Any = MobileDataUnavailable
                    // When isDataEnabled throws or returns null, the state stays
                    // MobileDataUnavailable and is published as it is.
                    if (dataEnabled != null) {
                        if (!dataEnabled) {
                            state = MobileDataOff
                        } else {
                            val typeRaw: Any? = try {
                                telephony.dataNetworkType
                            } catch (e: Throwable) {
                                createFailure(e)
                            }
                            // A failed read becomes 0, which the generation table does not list,
                            // so the state then depends only on the operator name.
                            val networkType: Int = (if (typeRaw is Result.Failure) 0 else typeRaw as Number).toInt()

                            val simRaw: Any? = try {
                                telephony.simOperatorName
                            } catch (e: Throwable) {
                                createFailure(e)
                            }
                            val simName: String? = if (simRaw is Result.Failure) null else simRaw as String?
                            var operatorName: String = simName?.let { it.trim() } ?: ""
                            // The SIM operator name is preferred, and the network operator name is
                            // tried only when the SIM name is null, fails to read or trims to
                            // nothing.
                            if (operatorName.length <= 0) {
                                val networkRaw: Any? = try {
                                    telephony.networkOperatorName
                                } catch (e: Throwable) {
                                    createFailure(e)
                                }
                                val networkName: String? = if (networkRaw is Result.Failure) null else networkRaw as String?
                                operatorName = networkName?.let { it.trim() } ?: ""
                            }

                            // Example: type 13 with any name gives MobileGeneration("4G", name);
                            // type 0 with a non-blank name gives MobileOperator(name); type 0 with
                            // both names blank leaves MobileDataUnavailable even though data is
                            // on.
                            val generation: String? = when (networkType) {
                                1, 2, 4, 7, 11, 16 -> "2G"
                                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> "3G"
                                13, 18 -> "4G"
                                20 -> "5G"
                                else -> null
                            }
                            if (generation == null) {
                                if (operatorName.length > 0) {
                                    state = MobileOperator(operatorName)
                                }
                            } else {
                                state = MobileGeneration(generation, operatorName)
                            }
                        }
                    }

                    // The monitor exposes its state and it is cast to MutableStateFlow here so the
                    // loop can publish; StateFlow compares by equality, so a value equal to the
                    // current one causes no new emission.
                    val stateFlow: MutableStateFlow<Any?> = provider.state as MutableStateFlow<Any?>
                    stateFlow.value = state

                    // The label is marked before the delay; if the delay finishes without
                    // suspending, the loop runs another pass at once, and otherwise the frame
                    // returns suspended and the resume restarts the body.
                    label = 1
                } while (suspend { delay(2000L) }.startCoroutineUninterceptedOrReturn(this) !== coroutineSuspended)
                return coroutineSuspended
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
