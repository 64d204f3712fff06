// Bridge: kotlin.jvm.functions.Function1; g(x) is invoke(x).
package L1;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object> {
    Object g(Object p1);

    @Override
    default Object invoke(Object p1) {
        return g(p1);
    }
}
