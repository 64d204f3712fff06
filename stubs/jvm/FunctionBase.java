// Bridge: kotlin.jvm.internal.FunctionBase.
package jvm;

public interface FunctionBase extends kotlin.jvm.internal.FunctionBase<Object> {
}
