// Bridge: kotlin.jvm.internal.Ref.IntRef, for the Kotlin file that names it M1.r_2.
package M1

typealias r_2 = kotlin.jvm.internal.Ref.IntRef
