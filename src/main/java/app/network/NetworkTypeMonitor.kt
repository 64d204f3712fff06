package app.network

import V1.A_2
import V1.C
import Y1.H_2
import Y1.i
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import z0.p_2

class NetworkTypeMonitor(
    val telephonyProvider: e1.t_2,
    continuation: D1.d_2?,
) : F1.j_2(2, continuation), L1.e_2 {
    var label: Int = 0

    /**
     * Returns the suspended marker whatever the body returns, because the body loops until it is
     * cancelled.
     */
    override fun f(p1: Any?, p2: Any?): Any? {
        (j(p2 as D1.d_2?, p1 as A_2) as NetworkTypeMonitor).m(Unit)
        return E1.a.COROUTINE_SUSPENDED
    }

    override fun j(
        continuation: D1.d_2?,
        value: Any?,
    ): D1.d_2 = NetworkTypeMonitor(telephonyProvider, continuation)

    override fun m(result: Any?): Any? {
        val coroutineSuspended: Any? = E1.a.COROUTINE_SUSPENDED
        when (label) {
            0, 1 -> {
                p_2.d(result)
                // Publishes the mobile data state of the default data subscription every two seconds.
                do {
                    val provider: e1.t_2 = telephonyProvider
                    val subscriptionId: Int = SubscriptionManager.getDefaultDataSubscriptionId()
                    var telephony: TelephonyManager = provider.b as TelephonyManager
                    // A subscription id of -1 keeps the unscoped manager. A failed scoping also
                    // leaves it unchanged.
                    if (subscriptionId != -1) {
                        val scoped: Any? = try {
                            telephony.createForSubscriptionId(subscriptionId)
                        } catch (e: Throwable) {
                            p_2.b(e)
                        }
                        if (scoped !is z1.i_2) {
                            telephony = scoped as TelephonyManager
                        }
                    }

                    val dataEnabledRaw: Any? = try {
                        telephony.isDataEnabled
                    } catch (e: Throwable) {
                        p_2.b(e)
                    }
                    val dataEnabled: Boolean? = if (dataEnabledRaw is z1.i_2) null else dataEnabledRaw as Boolean?
                    var state: Any = MobileDataUnavailable
                    if (dataEnabled != null) {
                        if (!dataEnabled) {
                            state = MobileDataOff
                        } else {
                            val typeRaw: Any? = try {
                                telephony.dataNetworkType
                            } catch (e: Throwable) {
                                p_2.b(e)
                            }
                            // A failed read gives type 0, which matches no generation below.
                            val networkType: Int = (if (typeRaw is z1.i_2) 0 else typeRaw as Number).toInt()

                            val simRaw: Any? = try {
                                telephony.simOperatorName
                            } catch (e: Throwable) {
                                p_2.b(e)
                            }
                            val simName: String? = if (simRaw is z1.i_2) null else simRaw as String?
                            var operatorName: String = simName?.let { U1.f_2.q0(it).toString() } ?: ""
                            // An empty SIM operator name falls back to the network operator name.
                            // Both default to an empty string.
                            if (operatorName.length <= 0) {
                                val networkRaw: Any? = try {
                                    telephony.networkOperatorName
                                } catch (e: Throwable) {
                                    p_2.b(e)
                                }
                                val networkName: String? = if (networkRaw is z1.i_2) null else networkRaw as String?
                                operatorName = networkName?.let { U1.f_2.q0(it).toString() } ?: ""
                            }

                            // Unlisted types give no generation. The state then names the operator
                            // only if one is known, and otherwise stays MobileDataUnavailable.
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
                                // A generation is published even when the operator name is empty.
                                state = MobileGeneration(generation, operatorName)
                            }
                        }
                    }

                    val stateFlow: H_2 = provider.e as H_2
                    stateFlow.i(null, state)

                    // Label 1 shares the loop branch, so resuming after the delay runs the next
                    // poll.
                    label = 1
                } while (C.h(2000L, this) !== coroutineSuspended)
                return coroutineSuspended
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
