// Bridge: kotlin.jvm.internal.Reflection.renderLambdaToString(FunctionBase).
package jvm;

public final class RenderKt {
    private RenderKt() {
    }

    public static String renderLambdaToString(Object lambda) {
        return kotlin.jvm.internal.Reflection.renderLambdaToString((kotlin.jvm.internal.FunctionBase<?>) lambda);
    }
}
