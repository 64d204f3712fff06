// Stand-in: kotlin.jvm.internal.Reflection's private factory field (only null-checked by its readers).
package jvm;

public final class Reflection {
    public static final kotlin.jvm.internal.ReflectionFactory factory = new kotlin.jvm.internal.ReflectionFactory();

    private Reflection() {
    }
}
